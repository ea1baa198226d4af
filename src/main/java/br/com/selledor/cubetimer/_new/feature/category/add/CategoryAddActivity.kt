/*
 * Screen for adding a category, with a dropdown of scrambler names taken from the view model's
 * state and a text field for the name. Picking a dropdown row sends its position to selectType.
 * The button passes the typed text to addCategory with finish as the callback, so the screen
 * closes only when the view model calls it.
 */
package br.com.selledor.cubetimer._new.feature.category.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import binding.InputFormBinding
import br.com.selledor.cubetimer.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryAddActivity : AppCompatActivity() {

    private val viewModel: CategoryAddViewModel by viewModel()
    private lateinit var binding: InputFormBinding

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, CategoryAddActivity::class.java)
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        binding = InputFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.textView.setText(R.string.add_category)
        binding.dropdown.setOnItemClickListener { _, _, position, _ -> viewModel.selectType(position) }
        binding.button.setOnClickListener {
            viewModel.addCategory(binding.textInput.text.toString()) { finish() }
        }
        lifecycleScope.launch {
            // Collects until the activity is destroyed and replaces the adapter on every state, so
            // a picked position refers to the names of the state shown at that moment.
            viewModel.state.collect { state ->
                val names = state.scramblers.map { it.name }
                binding.dropdown.setAdapter(ArrayAdapter(this@CategoryAddActivity, android.R.layout.simple_list_item_1, names))
            }
        }
    }
}
