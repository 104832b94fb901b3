/*
 * Builds and shows the dialog for adding a home-screen shortcut to the current page. run()
 * inflates the layout, looks up its five views by hand into a SearchBarBinding, prefills the title
 * and chooses a preview icon. That icon is a bitmap from the browser controller if one exists, or
 * else a generated letter icon, and a favicon request may then replace the preview. The icon
 * holders are Ref.ObjectRef objects shared with the confirm listener and the favicon listener, so
 * values stored in them later are still visible there. The nested TextWatcher keeps the confirm
 * button tied to a non-empty title, and the Glide listener posts ShortcutIconRunnable to the main
 * thread when the favicon fails.
 */
package app.browser.listeners

import android.app.ActivityManager
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.IconCompat
import androidx.viewbinding.ViewBindings
import app.binding.SearchBarBinding
import app.browser.web.BrowserWebView
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.net.URL
import kotlin.jvm.internal.Ref

class CreateShortcutCoroutine(private val activity: NewBrowserActivity) {

    /**
     * Glide listener for the favicon request; it carries the shared bitmap holder, the icon size,
     * the resolved colorPrimary value and the binding so they can be handed to the runnable posted
     * on failure.
     */
    class ShortcutIconTarget(
        private val bitmapHolder: Ref.ObjectRef<Bitmap>,
        private val activity: NewBrowserActivity,
        private val iconSize: Int,
        private val typedValue: TypedValue,
        private val binding: SearchBarBinding
    ) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                     dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // Nothing to do once the favicon has loaded.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>,
                                  isFirstResource: Boolean): Boolean {
            // Favicon failed to load: build the fallback icon on the main thread.
            Handler(Looper.getMainLooper()).post(ShortcutIconRunnable(
                bitmapHolder,
                activity,
                iconSize,
                typedValue,
                binding
            ))
            // Returning false lets Glide go on with its normal failure handling for the target;
            // true would tell Glide the listener had handled the failure itself.
            return false
        }
    }

    /**
     * Enables confirm only while the field holds at least one character. It is attached after the
     * title is prefilled, so the button's starting state comes from the layout and not from this
     * rule.
     */
    class ButtonEnableTextWatcher(private val binding: SearchBarBinding) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            binding.confirmButton.isEnabled = !charSequence.isNullOrEmpty()
        }
    }

    fun run() {
        val dialog = Dialog(activity)
        val inflate = LayoutInflater.from(activity).inflate(2131558723, null, false)
        // missingId always holds the ID of the view looked up next. When any lookup returns null,
        // the nesting falls through to the throw at the end with that ID, so the message names the
        // first missing view.
        var missingId = com.applovin.sdk.R.id.add
        val add = ViewBindings.findChildViewById<AppCompatButton>(inflate, com.applovin.sdk.R.id.add)
        if (add != null) {
            missingId = 2131362062
            val cancelButton = ViewBindings.findChildViewById<AppCompatButton>(inflate, 2131362062)
            if (cancelButton != null) {
                missingId = com.applovin.mediation.adapters.google.R.id.textView
                if (ViewBindings.findChildViewById<TextView>(inflate, com.applovin.mediation.adapters.google.R.id.textView) != null) {
                    missingId = 2131363269
                    val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(inflate, 2131363269)
                    if (iconImage != null) {
                        missingId = 2131363270
                        val inputText = ViewBindings.findChildViewById<EditText>(inflate, 2131363270)
                        if (inputText != null) {
                            // The layout root is both the dialog content and the binding's root;
                            // the cast throws ClassCastException if the root is some other type.
                            val layout = inflate as ConstraintLayout
                            val searchBarBinding = SearchBarBinding(layout, add, cancelButton, iconImage, inputText)
                            // The no-title feature must be requested before setContentView.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            val window = dialog.window
                            if (window != null) {
                                window.setBackgroundDrawableResource(android.R.color.transparent)
                            }
                            dialog.setContentView(layout)
                            val layoutParams = WindowManager.LayoutParams()
                            // The copy is taken after setContentView but applied only after show()
                            // at the end of run().
                            layoutParams.copyFrom(dialog.window!!.attributes)
                            // Full width and content height.
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                            // A null title is shown as an empty field.
                            inputText.setText(activity.currentWebView.title)
                            // Null when the page address can't be parsed (about:blank, data:), and then no
                            // favicon is requested.
                            val format: Any? = try {
                                // For Google pages the domain comes from the q parameter, not from
                                // the host. For example, a url of ".../search?q=wikipedia&hl=en"
                                // splits to "wikipedia&hl=en", then to "wikipedia", giving
                                // "wikipedia.com". The host check reads entity.path, while the
                                // query is taken from url.
                                if (URL(activity.currentWebView.entity.path).host.contains("google.com", false)) {
                                    // Without "q=" the result is an empty string, not null, so a
                                    // favicon request is still sent.
                                    if (activity.currentWebView.url!!.split("q=").size > 1) {
                                        activity.currentWebView.url!!.split("q=")[1].split("&")[0] + ".com"
                                    } else {
                                        ""
                                    }
                                } else {
                                    URL(activity.currentWebView.entity.path).host
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            // When format is null this produces a string that is never requested,
                            // because the load below is skipped.
                            val str = "https://www.google.com/s2/favicons?sz=64&domain_url=" + format
                            val sharedIcon = Ref.ObjectRef<Bitmap>()
                            // The launcher icon size is in pixels and is used as both the width
                            // and the height of the generated icon.
                            val launcherLargeIconSize = (activity.getSystemService("activity") as ActivityManager).launcherLargeIconSize
                            val browserController = BrowserWebView.getBrowserController()
                            val finalLauncherIcon = Ref.ObjectRef<IconCompat>()
                            // Only one holder is filled here: finalLauncherIcon when the
                            // controller has a bitmap, otherwise sharedIcon. In the first case no
                            // preview is set at this point.
                            if (browserController.defaultVideoPoster != null) {
                                finalLauncherIcon.element = IconCompat.createWithBitmap(
                                    browserController.defaultVideoPoster
                                )
                            } else {
                                // The fallback icon is drawn at launcher size from
                                // shortcutInfo.data and the title's first character, or from no
                                // character when the title is null or empty.
                                sharedIcon.element = activity.createLauncherIcon(
                                    launcherLargeIconSize,
                                    launcherLargeIconSize,
                                    activity.shortcutInfo.data,
                                    activity.currentWebView.title.orEmpty().take(1)
                                )
                                // Shows the letter icon at once; the favicon load below targets
                                // the same view and can replace it.
                                Glide.with(activity).asBitmap().load(sharedIcon.element)
                                    .into(searchBarBinding.iconImage)
                            }
                            val typedValue = TypedValue()
                            activity.theme.resolveAttribute(com.applovin.sdk.R.attr.colorPrimary, typedValue, true)
                            val requestManager = Glide.with(activity)
                            // Changes the defaults of this RequestManager, so centerCrop affects
                            // requests built after this call, such as the favicon request.
                            requestManager.applyDefaultRequestOptions(RequestOptions().centerCrop())
                            // With no parsed address no favicon is fetched, ShortcutIconTarget
                            // never runs, and the preview keeps whatever was set above, if
                            // anything.
                            if (format != null) {
                                requestManager.load(str).listener(
                                    ShortcutIconTarget(sharedIcon, activity, launcherLargeIconSize, typedValue, searchBarBinding)
                                ).into(searchBarBinding.iconImage)
                            }
                            searchBarBinding.inputText.addTextChangedListener(ButtonEnableTextWatcher(searchBarBinding))
                            // The listener receives the holders themselves, not their current
                            // contents, so values stored in them after run() returns are visible
                            // to it.
                            searchBarBinding.confirmButton.setOnClickListener(
                                ShortcutPinClickListener(
                                    activity,
                                    sharedIcon,
                                    searchBarBinding,
                                    finalLauncherIcon,
                                    dialog
                                )
                            )
                            searchBarBinding.cancelButton.setOnClickListener(
                                MultiActionClickListener(
                                    dialog,
                                    1
                                )
                            )
                            // No dialog is shown for a finishing activity, but the attributes
                            // below are still set on its window.
                            if (!activity.isFinishing) {
                                dialog.show()
                            }
                            // Full width and wrap-content height take effect only from this point,
                            // after show().
                            dialog.window!!.attributes = layoutParams
                            return
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw NullPointerException(
            "Missing required view with ID: " +
                inflate.resources.getResourceName(missingId)
        )
    }
}
