/*
 * Shows an about screen with a version label and two buttons that pass work to other apps through
 * the system chooser: one shares a store link as plain text, the other starts a message to support
 * with the app name as subject. The companion object builds the launch intent and holds both
 * button actions, each logging an analytics event before starting its chooser. onCreate must
 * inflate the binding before showVersion and setupListeners touch its views.
 */
package br.com.selledor.cubetimer._new.feature.aboutApp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import br.com.selledor.cubetimer.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.ActivityAboutTheAppBinding

class AboutTheAppActivity : AppCompatActivity() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAboutTheAppBinding

    companion object IntentFactory {
        /**
         * Lets Java callers write AboutTheAppActivity.getStartIntent(context) without naming the
         * companion.
         */
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, AboutTheAppActivity::class.java)
        }

        private fun shareApp(activity: AboutTheAppActivity, view: View) {
            Firebase.analytics.logEvent("share_app", null)
            val shareIntent = Intent(Intent.ACTION_SEND)
            val url = "https://play.google.com/store/apps/details?id=com.example.cubetimer"
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)
            shareIntent.type = "text/plain"
            // The chooser makes the user pick the receiving app each time, titled from a string
            // resource.
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.button_share_this_app)))
        }

        private fun contactDeveloper(activity: AboutTheAppActivity, view: View) {
            Firebase.analytics.logEvent("contact", null)
            val contactIntent = Intent(Intent.ACTION_SEND)
            val emails = arrayOf("support@app-contact.example")
            // EXTRA_EMAIL expects a String array, so a single recipient is still wrapped in one.
            contactIntent.putExtra(Intent.EXTRA_EMAIL, emails)
            contactIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            contactIntent.type = "text/plain"
            activity.startActivity(Intent.createChooser(contactIntent, activity.getString(R.string.button_contact)))
        }
    }

    private fun setupListeners() {
        binding.shareButton.setOnClickListener {
            shareApp(this, it)
        }

        binding.contactButton.setOnClickListener {
            contactDeveloper(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutTheAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        showVersion()
        setupListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The home id is the up arrow enabled in onCreate, so it behaves like back; super still
        // runs and its result is returned.
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showVersion() {
        binding.versionText.text = "4.3.6"
    }
}
