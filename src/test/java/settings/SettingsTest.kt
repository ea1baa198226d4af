/*
 * Robolectric tests of the preferences screen and the screens it leads to. Values changed on one
 * activity instance are checked on a fresh instance, and then through HomeViewModel from Koin,
 * which reads the same stored settings. The rate button depends on ReviewManager's test
 * availability flag. Teardown resets that flag, so it cannot carry into later tests, and then
 * stops Koin.
 */
package settings

import android.content.Intent
import android.widget.CheckBox
import android.widget.SeekBar
import app.scramble.Settings
import br.com.selledor.cubetimer._new.feature.backup.BackupImportActivity
import br.com.selledor.cubetimer._new.feature.category.list.CategoryActivity
import br.com.selledor.cubetimer._new.feature.main.home.HomeViewModel
import br.com.selledor.cubetimer._old.PreferenciasActivity
import com.google.android.play.core.review.ReviewManager
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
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
    fun tearDown() {
        // The flag is static, so it is cleared before anything else each time.
        ReviewManager.setAvailableForTest(false)
        stopKoin()
    }

    /**
     * Each call builds a new activity, which reads the saved values as it starts.
     */
    private fun open() = Robolectric.buildActivity(PreferenciasActivity::class.java).setup().get()

    @Test
    fun aClickAndTheTimeSizeAreKeptAndTheTimerReadsThem() {
        val first = open()
        first.findViewById<View>(R.id.box_som_ao_iniciar).performClick()
        val seekBar = first.findViewById<SeekBar>(R.id.seekbar_tam_tempo)
        // Setting progress in code does not call onStopTrackingTouch, so the listener is invoked
        // by hand; the size is saved through that callback.
        seekBar.progress = 16
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        first.findViewById<View>(R.id.txt_session_name).performClick()
        // nextStartedActivity removes each started intent in turn, so each check sees only the
        // activity the click before it started.
        assertEquals(CategoryActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        first.findViewById<View>(R.id.btn_backup_importar).performClick()
        assertEquals(BackupImportActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        val again = open()
        assertTrue(again.findViewById<CheckBox>(R.id.box_som_ao_iniciar).isChecked)
        assertEquals(16, again.findViewById<SeekBar>(R.id.seekbar_tam_tempo).progress)
        // Progress 16 shows a size of 30, the same value the timer's text scale returns below.
        assertEquals("30", again.findViewById<TextView>(R.id.txt_exemplo_tamanho_tempo).text.toString())
        assertEquals("3x3x3", again.findViewById<TextView>(R.id.txt_session_name).text.toString())
        val timer = GlobalContext.get().get<HomeViewModel>()
        assertTrue(timer.isBeepEnabled())
        assertEquals(30f, timer.getTextScale())
    }

    @Test
    fun theAveragesSubOptionsFollowTheAveragesBox() {
        val screen = open()
        val subOptions = listOf(R.id.box_sub_option1, R.id.box_sub_option2).map { screen.findViewById<CheckBox>(it) }
        assertTrue(subOptions.all { it.isEnabled })
        // The averages box starts checked; this click unchecks it, disables both sub-options and
        // saves the setting as off.
        screen.findViewById<View>(R.id.box_media_tempos_abertos).performClick()
        assertTrue(subOptions.none { it.isEnabled })
        assertTrue(!Settings(RuntimeEnvironment.getApplication()).isShowAverages)
        // A fresh screen reads the saved state and starts with both sub-options disabled.
        assertTrue(listOf(R.id.box_sub_option1, R.id.box_sub_option2).none { open().findViewById<View>(it).isEnabled })
    }

    @Test
    fun theRateButtonShowsOnlyWhenAReviewIsAvailable() {
        // By default no review is available, so the button is gone.
        assertEquals(View.GONE, open().findViewById<View>(R.id.btn_avaliar).visibility)
        ReviewManager.setAvailableForTest(true)
        assertEquals(View.VISIBLE, open().findViewById<View>(R.id.btn_avaliar).visibility)
    }

    @Test
    fun theScreensThatSettingsOpensShowTheirContent() {
        val about = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        about.findViewById<TextView>(R.id.panelButtonFirst).performClick()
        // The contact button starts a chooser wrapping an email intent whose first recipient is
        // checked.
        val contact = shadowOf(about).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("contact@app.example", contact.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])

        val policy = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        // The policy page loads from the app's bundled assets.
        assertEquals("file:///android_asset/policy.html", shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(policy.assets.open("policy.html").reader().readText().contains("Privacy policy"))

        val old = Robolectric.buildActivity(PoliticaDePrivacidadeActivity::class.java).setup().get()
        // The older policy screen loads the URL kept in a string resource.
        assertEquals(old.getString(R.string.politica_de_privacidade_link), shadowOf(old.findViewById<WebView>(R.id.wv_content)).lastLoadedUrl)
        val averages = Robolectric.buildActivity(SobremediasActivity::class.java).setup().get()
        // The back row finishes the screen.
        averages.findViewById<View>(R.id.llVoltar).performClick()
        assertTrue(averages.isFinishing)
    }
}
