/*
 * Shows a policy page in a web view: onCreate inflates the layout, sets it as content, then loads
 * the address stored in remote config under the key policy_url.
 */
package br.com.selledor.cubetimer._new.feature.policy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import binding.WebViewBinding
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

class PolicyActivity : AppCompatActivity() {

    private lateinit var binding: WebViewBinding

    private fun loadPolicyUrl() {
        // Only already active remote config values are read here; nothing in this screen fetches
        // or activates newer ones.
        val policyUrl = Firebase.remoteConfig.getString("policy_url")
        binding.webView.loadUrl(policyUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after binding is assigned, since loadPolicyUrl reads the lateinit binding.
        loadPolicyUrl()
    }

    companion object {
        @JvmStatic
        fun intent(context: Context) = Intent(context, PolicyActivity::class.java)
    }
}
