package settings

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import br.com.selledor.cubetimer.R
import br.com.selledor.cubetimer._new.feature.aboutapp.AboutAppActivity
import br.com.selledor.cubetimer._new.feature.policy.PolicyActivity
import br.com.selledor.cubetimer._old.PoliticaDePrivacidadeActivity
import br.com.selledor.cubetimer._old.SobremediasActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theScreensThatSettingsOpensShowTheirContent() {
        val about = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        about.findViewById<TextView>(R.id.panelButtonFirst).performClick()
        val contact = shadowOf(about).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("contact@app.example", contact.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])

        val policy = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        assertEquals("file:///android_asset/policy.html", shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(policy.assets.open("policy.html").reader().readText().contains("Privacy policy"))

        val old = Robolectric.buildActivity(PoliticaDePrivacidadeActivity::class.java).setup().get()
        assertEquals(old.getString(R.string.politica_de_privacidade_link), shadowOf(old.findViewById<WebView>(R.id.wv_content)).lastLoadedUrl)
        val averages = Robolectric.buildActivity(SobremediasActivity::class.java).setup().get()
        averages.findViewById<View>(R.id.llVoltar).performClick()
        assertTrue(averages.isFinishing)
    }
}
