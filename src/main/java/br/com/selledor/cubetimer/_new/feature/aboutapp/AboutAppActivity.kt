/*
 * A screen that shows the app version and has buttons that open share and contact choosers, each
 * of which logs a Firebase Analytics event first. A long press on the image opens the Mobile Ads
 * inspector, and the action bar's home button goes back.
 */
package br.com.selledor.cubetimer._new.feature.aboutapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import binding.ScrollPanelBinding
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import br.com.selledor.cubetimer.R

class AboutAppActivity : AppCompatActivity() {
    private lateinit var binding: ScrollPanelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before any text or click listener is set, because those read it.
        binding = ScrollPanelBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        showVersion()
        setupClickListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Back is triggered here, then super still runs and its result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showVersion() {
        binding.textView2.text = "4.6.4"
    }

    private fun setupClickListeners() {
        binding.secondButton.setOnClickListener { onShareClick(it) }
        binding.firstButton.setOnClickListener { onContactClick(it) }
        binding.image.setOnLongClickListener { onLongClick(it) }
    }

    private fun onShareClick(view: View) {
        Firebase.analytics.logEvent("share_app", null)
        // The plain-text ACTION_SEND carries the store link as EXTRA_TEXT, and the chooser lets
        // the user pick the target app.
        val intent = Intent(Intent.ACTION_SEND).apply {
            val url = "https://play.google.com/store/apps/details?id=com.example.cubetimer"
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }
        startActivity(Intent.createChooser(intent, getString(R.string.share_chooser_title)))
    }

    private fun onContactClick(view: View) {
        Firebase.analytics.logEvent("contact", null)
        val contactIntent = Intent(Intent.ACTION_SEND).apply {
            // EXTRA_EMAIL takes an array of recipients, and the subject comes from a string
            // resource.
            putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@app.example"))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_email_subject))
            type = "text/plain"
        }
        startActivity(Intent.createChooser(contactIntent, getString(R.string.contact_chooser_title)))
    }

    private fun onLongClick(view: View): Boolean {
        MobileAds.openAdInspector(this) { }
        // Returning false leaves the long press unconsumed.
        return false
    }

    companion object {
        /**
         * Exposes the intent builder as a static method for Java callers.
         */
        @JvmStatic
        fun createLaunchIntent(context: Context): Intent =
            Intent(context, AboutAppActivity::class.java)
    }
}
