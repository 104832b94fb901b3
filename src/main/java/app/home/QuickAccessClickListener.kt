/*
 * Handles clicks for two different screens, chosen by kind: 0 saves a new quick-access link typed
 * into a bottom-sheet form, and any other value opens the menu of a video list item. The three Any
 * fields are cast to the types each kind expects, so a mismatched construction throws
 * ClassCastException at click time. For kind 0 the link is validated and checked against the
 * fragment's current quick links. It is then appended to the JSON list kept in the
 * quickaccessCreates preference and logged to analytics, and the fragment refreshes its links.
 */
package app.home

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VideoFileAdapter
import app.adapter.VideoMenuListener
import app.binding.CardEditBinding
import app.browser.model.HistoryRecord
import com.calvetec.browser.R
import com.calvetec.browser.data.model.others.QuickAccessObjects
import com.calvetec.browser.ui.fragment.HomeFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import analytics.AppFonts
import app.toast.ToastHelper

/**
 * When kind is 0, owner, target and extra are the form binding, the HomeFragment and the
 * BottomSheetDialog; otherwise they are the VideoFileAdapter, its view holder and the
 * HistoryRecord.
 */
class QuickAccessClickListener(private val owner: Any, private val target: Any, private val extra: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val bind = owner as CardEditBinding
                val fragment = target as HomeFragment
                val bottomSheetDialog = extra as BottomSheetDialog
                val link: String =
                    bind.secondInput.text.toString()
                        .trim()
                val title: String =
                    bind.firstInput.text.toString()
                        .trim()
                // An empty link never matches WEB_URL, so an empty link field gets the valid-url
                // toast; the empty-fields toast can only be reached by a blank title.
                val isValidLink: Boolean =
                    Patterns.WEB_URL.matcher(link)
                        .matches()
                var isExists = false
                for (data in fragment.quickAccessList) {
                    if (data.url == link) {
                        isExists = true;
                    }
                }
                // Invalid input is reported before duplicates, so a link that is both invalid and
                // already present gets the valid-url message.
                if (!isExists && isValidLink) {
                    if (link.isNotEmpty() && title.isNotEmpty()) {
                        // A blank preference means nothing has been saved yet, so a fresh list is
                        // started instead of parsing JSON.
                        if (AppFonts.getPref(fragment
                                .requireContext(), "quickaccessCreates").isBlank()
                        ) {
                            val arrayList: ArrayList<QuickAccessObjects> =
                                ArrayList()
                            // The stored brand and url are read again from the dialog's own fields
                            // without trimming, not taken from the values checked above; if a
                            // field is not found, the text "null" is stored.
                            val brand = bottomSheetDialog.findViewById<EditText>(R.id.first_input)
                            val url = bottomSheetDialog.findViewById<EditText>(R.id.second_input)
                            // The first argument is the number of quick links currently shown,
                            // e.g. 3 when three are listed.
                            val qa = QuickAccessObjects(
                                fragment.quickAccessList.size,
                                brand?.text.toString(),
                                url?.text.toString()
                            )
                            arrayList.add(qa)
                            val bundle: Bundle = Bundle()
                            bundle.putString("app_name", qa.brand)
                            bundle.putString("app_url", qa.url)
                            // Any analytics failure is printed and swallowed, so the link is still
                            // saved.
                            try {
                                // throws if the app context was never initialised
                                AppFonts.sAppContext
                                AppFonts.mFirebaseAnalytics.logEvent(
                                    "main_quickaccess_add",
                                    bundle
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The whole list is rewritten to the preference as JSON before the
                            // fragment reloads its quick links.
                            val prefJson: String =
                                Gson().toJson(arrayList)
                            AppFonts.setPref(fragment.requireContext(), "quickaccessCreates", prefJson)
                            fragment.refreshQuickLinks()
                        } else {
                            val pref = AppFonts.getPref(fragment.requireContext(), "quickaccessCreates")
                            // Existing links are parsed from the stored JSON and the new one is
                            // appended after them, which keeps insertion order.
                            val arrayList: ArrayList<QuickAccessObjects> =
                                Gson().fromJson(
                                    pref,
                                    object : TypeToken<ArrayList<QuickAccessObjects>>() {}.type
                                ) as ArrayList<QuickAccessObjects>
                            val brand = bottomSheetDialog.findViewById<EditText>(R.id.first_input)
                            val url = bottomSheetDialog.findViewById<EditText>(R.id.second_input)
                            val qa = QuickAccessObjects(
                                fragment.quickAccessList.size,
                                brand?.text.toString(),
                                url?.text.toString()
                            )
                            arrayList.add(qa)
                            val bundle: Bundle = Bundle()
                            bundle.putString("app_name", qa.brand)
                            bundle.putString("app_url", qa.url)
                            try {
                                // throws if the app context was never initialised
                                AppFonts.sAppContext
                                AppFonts.mFirebaseAnalytics.logEvent(
                                    "main_quickaccess_add",
                                    bundle
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val prefJson: String =
                                Gson().toJson(arrayList)
                            AppFonts.setPref(fragment.requireContext(), "quickaccessCreates", prefJson)
                            fragment.refreshQuickLinks()
                        }
                        bottomSheetDialog.dismiss()
                        fragment.hasLoaded = false
                    } else {
                        // Shown only when the link is valid and new but the title is empty.
                        Toast.makeText(
                            fragment.context,
                            "Link and Name cannot be empty.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (!isValidLink) {
                    val context = fragment.requireContext()
                    ToastHelper.show(context, "Please enter a valid url")
                } else {
                    val context = fragment.requireContext()
                    ToastHelper.show(context, "Link already Exist")
                }
            }
            else -> {
                // In the video item path, the popup is anchored to the clicked view, and its item
                // clicks go to VideoMenuListener along with the holder, adapter, record and
                // context.
                val adapter = owner as VideoFileAdapter
                val holder = target as RecyclerView.ViewHolder
                val video = extra as HistoryRecord
                val videoViewHolder = holder as VideoFileAdapter.VideoViewHolder
                val context = holder.itemView.context
                val popup = PopupMenu(context, v)
                popup.menuInflater.inflate(R.menu.video_item_menu, popup.menu)
                popup.setOnMenuItemClickListener(
                    VideoMenuListener(
                        videoViewHolder,
                        adapter,
                        video,
                        context
                    )
                )
                popup.show()
            }
        }
    }
}
