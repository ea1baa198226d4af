/*
 * Lists categories from the view model and lets the user pick one, delete one after confirming, or
 * open the add screen from the menu. Picking a category stores its id in Settings and closes the
 * screen. onCreate wires the adapter's two click callbacks and subscribes to the view model's
 * category list. onResume asks the view model to reload, so the list is refreshed whenever the
 * screen returns, including after adding a category.
 */
package br.com.selledor.cubetimer._new.feature.category.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import br.com.selledor.cubetimer.R
import category.CategoryViewModel
import model.Category
import app.scramble.Settings
import binding.LinearListBinding
import br.com.selledor.cubetimer._new.feature.category.add.CategoryAddActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.category.list.CategoryAdapter

class CategoryActivity : AppCompatActivity() {

    /**
     * Koin supplies this view model, scoped to the activity.
     */
    private val viewModel: CategoryViewModel by viewModel()
    private lateinit var binding: LinearListBinding
    private lateinit var categoryAdapter: CategoryAdapter

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, CategoryActivity::class.java)
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        binding = LinearListBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The adapter must exist before observing, because the observer writes into the lateinit
        // categoryAdapter.
        setupRecyclerView()
        observeCategories()
    }

    private fun setupRecyclerView() {
        categoryAdapter = CategoryAdapter(
            ::onLayoutItemClick,
            ::onDeleteItemClick
        )
        binding.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL))
            adapter = categoryAdapter
        }
    }

    private fun observeCategories() {
        // The observer follows the activity lifecycle, and each emission replaces the adapter's
        // whole item list.
        viewModel.categories.observe(this) { categories ->
            categoryAdapter.setItems(categories)
        }
    }

    /**
     * Deletion runs only on the positive button; dismissing the dialog changes nothing.
     */
    private fun onDeleteItemClick(category: Category) {
        AlertDialog.Builder(this)
                .setMessage(R.string.delete_category_confirmation)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    viewModel.delete(category)
                }.show()
    }

    private fun onLayoutItemClick(category: Category) {
        // The choice goes back through Settings rather than a result Intent.
        Settings.get(this).categoryId = category.id
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.category_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow behaves like the back button.
            android.R.id.home -> onBackPressed()
            R.id.action_add_category -> startActivity(CategoryAddActivity.createIntent(this))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This reload runs on every resume, not only the first.
        viewModel.loadCategories()
    }
}
