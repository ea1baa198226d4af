/*
 * A compound view that inflates its own error layout and fills the title and message from the
 * errorTitle and errorMessage XML attributes. After that, callers can only show or hide the retry
 * button and set its click handler.
 */
package br.com.selledor.cubetimer._new.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import br.com.selledor.cubetimer.R

/**
 * The constructor needs a non-null AttributeSet, so this view is built from XML layouts.
 */
class ErrorView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * These lazy lookups run after init has inflated the layout into this view, so the ids
     * resolve.
     */
    private val errorTitle: TextView by lazy { findViewById(R.id.title) }
    private val errorMessage: TextView by lazy { findViewById(R.id.message) }
    private val buttonRetry: TextView by lazy { findViewById(R.id.button_retry) }

    init {
        inflate(context, R.layout.custom_error_view, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ErrorView)

        typedArray.let {
            // getString returns null for an attribute that is not set, which leaves the text
            // empty.
            setErrorTitle(it.getString(R.styleable.ErrorView_errorTitle))
            setErrorMessage(it.getString(R.styleable.ErrorView_errorMessage))
        }

        // Recycling returns the TypedArray to the system pool, so it must not be read after this.
        typedArray.recycle()
    }

    private fun setErrorMessage(message: String?) {
        errorMessage.text = message
        invalidate()
        requestLayout()
    }

    private fun setErrorTitle(title: String?) {
        errorTitle.text = title
        invalidate()
        requestLayout()
    }

    fun setButtonIsVisible(visible: Boolean) {
        buttonRetry.isVisible = visible
    }

    fun setButtonOnClickListener(onClickListener: View.OnClickListener) {
        buttonRetry.setOnClickListener(onClickListener)
    }
}
