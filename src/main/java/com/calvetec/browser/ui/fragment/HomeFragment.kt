package com.calvetec.browser.ui.fragment

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import analytics.AppFonts
import app.binding.CardEditBinding
import app.binding.ListLayoutBinding
import app.history.QuickAccessAdapter
import app.history.TabListAdapter
import app.history.TrendingAdapter
import app.home.CardTranslationListener
import app.home.HomeFragmentBase
import app.home.HomeListsObserver
import app.home.HomeSearchObserver
import app.home.HomeTouchListener
import app.home.OpenBrowserContinuation
import app.home.QuickAccessListType
import app.home.ResponseCallback
import app.home.SearchCloseStartListener
import app.home.SearchEditorActionListener
import app.home.SearchOpenEndListener
import app.home.SearchOpenStartListener
import app.home.SearchTextWatcher
import app.home.SpeechResultCallback
import app.remote.TrendingSearchApi
import app.toast.ToastHelper
import app.trending.TrendingSearchListener
import com.bumptech.glide.Glide
import com.calvetec.browser.R
import com.calvetec.browser.data.model.auth.User
import com.calvetec.browser.data.model.others.QuickAccessObjects
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.gson.Gson
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ListItem
import search.SearchUrlBuilder
import views.ViewUtils

/**
 * The browser's home page (first page of NewBrowserActivity's home pager, layout fragment_home):
 * the search box with suggestions and voice input, the search overlay, the engine picker, the
 * quick-access tiles and the trending searches.
 */
class HomeFragment : HomeFragmentBase<ListLayoutBinding>(), QuickAccessAdapter.QuickAccessListener,
    TrendingSearchListener, ListItem {

    /** Set by the fragment component (HomeInjector) on attach: the app API's Retrofit. */
    @Inject
    lateinit var trendingSearchApi: TrendingSearchApi

    /** Shared with the browser activity, which owns the suggestions and trending data too. */
    val viewModel: HomeViewModel by activityViewModels()

    /** The horizontal trending lists: on the home card (taps search) and in the search overlay (taps fill the box). */
    lateinit var themeAdapter: TrendingAdapter
    lateinit var cardAdapter: TrendingAdapter

    internal lateinit var suggestionAdapter: TabListAdapter

    lateinit var quickAdapter: QuickAccessAdapter

    /** The tiles shown: the default set, then the custom links, then "More". */
    val quickAccessList = ArrayList<QuickAccessObjects>()

    /** The default set (preference "quickaccessDefault"); the custom links start at its size. */
    private val remoteConfigList = ArrayList<QuickAccessObjects>()

    /** Whether the quick-access tiles are in delete (edit) mode. */
    @JvmField
    var hasLoaded = false

    /** Preference "trendingSearchSwitch" (settings), on unless turned off. */
    var trendingSearchEnabled = true

    /** The drawer dialog opened from the home menu button. */
    @JvmField
    var dialog: DialogFragment? = null

    /** In-app update: the Play update manager, its download listener and the snackbar's anchor (InstallStateListener). */
    @JvmField
    var updateManager: AppUpdateManager? = null
    @JvmField
    var pendingUpdate: InstallStateUpdatedListener? = null
    @JvmField
    var anchorView: View? = null

    val animationDuration: Long
        get() = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

    private val cachedViews = HashMap<Int, View>()

    private val speechLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SpeechResultCallback(this))

    /** Suggestion rows: the text runs the search, the icon puts it into the box. */
    private val suggestionListener = object : TabListAdapter.TabListener {
        override fun onTabClosed(tab: String) = onSearch(tab)
        override fun onTabSelected(tab: String) = onAutofill(tab)
    }

    /**
     * Signals the search engine picker (HomeItemBinding, HomeCardBinding, CardBinding rows) sends;
     * each stands for one engine (see SearchEngineSelector).
     */
    interface SearchActionListener {
        fun onSearchStarted()
        fun onSearchCleared()
        fun onSearchFocused()
        fun onSearchSubmitted()
        fun onSearchDismissed()
    }

    override fun createBinding(): ViewBinding =
        DataBindingUtil.inflate<ListLayoutBinding>(layoutInflater, R.layout.fragment_home, null, false)

    override fun setupViews(savedInstanceState: Bundle?) {
        val context = requireContext()
        // A freshly made layout starts with the search overlay closed.
        isExpanded = false
        trendingSearchEnabled = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("trendingSearchSwitch", true)

        val searchBox = binding.includeBinding
        searchBox.searchInput.setOnEditorActionListener(SearchEditorActionListener(searchBox.searchInput, this))
        searchBox.searchInput.addTextChangedListener(SearchTextWatcher(this))
        searchBox.searchInput.setOnTouchListener(HomeTouchListener(this))
        suggestionAdapter = TabListAdapter(ArrayList(), suggestionListener, true)
        searchBox.suggestionList.layoutManager = LinearLayoutManager(context)
        searchBox.suggestionList.adapter = suggestionAdapter
        viewModel.suggestions.observe(viewLifecycleOwner, HomeSearchObserver(this))

        updateSearchIcon()

        // The buttons' handlers are shared click classes, each picking the home page's action by
        // kind: close the search overlay, the search engine popup, voice search, the menu drawer,
        // the premium screen, the VPN offer, the tiles' edit mode.
        searchBox.searchIcon.setOnClickListener(sharedClickHandler("app.browser.listeners.DispatchClickListener", this, 2))
        binding.cardLeft.setOnClickListener(sharedClickHandler("app.browser.listeners.ClickActionListener", this, 2))
        binding.iconStart.setOnClickListener(sharedClickHandler("app.listeners.ActionClickListener", this, 2))
        binding.iconEnd.setOnClickListener(sharedClickHandler("app.browser.listeners.MultiActionClickListener", this, 3))
        binding.cardTop.setOnClickListener(sharedClickHandler("app.auth.ui.DialogClickListener", this, 1))
        binding.cardBottom.setOnClickListener(sharedClickHandler("app.auth.ui.LogoutVpnBackClickListener", this, 2))

        binding.setItem(this)
        binding.title.text = "Edit"
        binding.title.setOnClickListener(sharedClickHandler("app.home.MultiClickListener", this, remoteConfigList, 0))
        loadDefaultQuickLinks()

        viewModel.trendingSearches.observe(viewLifecycleOwner, HomeListsObserver(this))
        if (trendingSearchEnabled) {
            trendingSearchApi.getTrendingSearches(countryCode()).enqueue(ResponseCallback(viewModel))
        } else {
            ViewUtils.hide(binding.footerLeft)
            getCachedView(2131362587)?.let { ViewUtils.hide(it) }
        }
    }

    /** The header's tools icon (the layout's item icon): the tools page, the way into the file manager. */
    override fun onIconClick() {
        (activity as? NewBrowserActivity)?.openTools()
    }

    /** Views of this fragment's layout by id, looked up once per view lifetime. */
    fun getCachedView(id: Int): View? {
        cachedViews[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        cachedViews[id] = found
        return found
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    /** Whether the layout is there to update (between onCreateView and onDestroyView). */
    fun hasBinding(): Boolean = view != null

    /**
     * Opens the page in the browser and records it as a recent search; an open search overlay is
     * closed first.
     */
    fun loadUrlInBrowser(url: String, title: String) {
        val browser = activity as? NewBrowserActivity ?: return
        lifecycleScope.launch(Dispatchers.IO, block = OpenBrowserContinuation(this, url, title))
        if (isExpanded) {
            toggleSearchOverlay()
        }
        browser.openUrl(title, url)
    }

    /**
     * Opens the search overlay (the search card slides to the top, the home content fades) or
     * closes it again.
     */
    fun toggleSearchOverlay() {
        val card = getCachedView(R.id.etContainer) ?: return
        val overlay = (activity as? NewBrowserActivity)?.browserBinding()?.overlay
        if (!isExpanded) {
            isExpanded = true
            overlay?.let { ViewUtils.show(it) }
            // Lifts the search card to the top of the page.
            ValueAnimator.ofFloat(0f, card.top.toFloat()).apply {
                duration = animationDuration
                addUpdateListener(CardTranslationListener(this@HomeFragment))
                addListener(SearchOpenStartListener(this@HomeFragment))
                addListener(SearchOpenEndListener(this@HomeFragment))
                start()
            }
        } else {
            isExpanded = false
            val searchInput = binding.includeBinding.searchInput
            searchInput.setText("")
            searchInput.clearFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchInput.windowToken, 0)
            ViewUtils.hide(binding.includeBinding.suggestionList)
            ViewUtils.hide(binding.cardRight)
            getCachedView(2131363184)?.let { ViewUtils.hide(it) }
            getCachedView(2131363172)?.let { ViewUtils.hide(it) }
            getCachedView(2131362020)?.let { ViewUtils.hide(it) }
            if (trendingSearchEnabled) {
                ViewUtils.show(binding.footerLeft)
                getCachedView(2131362587)?.let { ViewUtils.show(it) }
            }
            overlay?.let { ViewUtils.hide(it) }
            // From where the card stands (lifted by the open animation) back to its place.
            ValueAnimator.ofFloat(-card.translationY, 0f).apply {
                duration = animationDuration
                addUpdateListener(CardTranslationListener(this@HomeFragment))
                addListener(SearchCloseStartListener(this@HomeFragment))
                start()
            }
        }
    }

    /** Shows the chosen engine (preference "default_search_engine") on the engine button. */
    fun updateSearchIcon() {
        val icon = binding.cardLeft.findViewById<ImageView>(R.id.searchEngineIcon) ?: return
        val engine = AppFonts.getPref(requireContext(), "default_search_engine")
        icon.setImageResource(
            when (engine) {
                "", "GOOGLE" -> R.drawable.google
                "BING" -> R.drawable.bing
                "YAHOO" -> R.drawable.yahoo
                else -> android.R.drawable.ic_menu_search
            }
        )
    }

    /** Starts the system speech recogniser; the words come back to SpeechResultCallback. */
    fun startVoiceSearch() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        try {
            speechLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.show(requireContext(), "Voice search is not available")
        }
    }

    /** Reads the default tiles (preference "quickaccessDefault", from remote config) and shows all tiles. */
    fun loadDefaultQuickLinks() {
        remoteConfigList.clear()
        remoteConfigList.addAll(readLinks("quickaccessDefault").filter { !it.isMore })
        refreshQuickLinks()
    }

    /** Rebuilds the tiles from the default set and the custom links (preference "quickaccessCreates"). */
    fun refreshQuickLinks() {
        quickAccessList.clear()
        quickAccessList.addAll(remoteConfigList)
        quickAccessList.addAll(readLinks("quickaccessCreates"))
        quickAccessList.add(QuickAccessObjects(quickAccessList.size, "More", "", isMore = true))
        quickAdapter = QuickAccessAdapter(requireContext(), quickAccessList, this, remoteConfigList.size)
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(requireContext(), QUICK_ACCESS_COLUMNS)
        recyclerView.adapter = quickAdapter
    }

    private fun readLinks(key: String): ArrayList<QuickAccessObjects> {
        val json = AppFonts.getPref(requireContext(), key)
        if (json.isBlank()) {
            return ArrayList()
        }
        return try {
            Gson().fromJson<ArrayList<QuickAccessObjects>>(json, QuickAccessListType().type) ?: ArrayList()
        } catch (e: Exception) {
            // A malformed value shows no tiles for that set rather than failing the page.
            e.printStackTrace()
            ArrayList()
        }
    }

    /** A tile was tapped: its site opens in the browser. */
    override fun onItemsChanged(
        holder: QuickAccessAdapter.QuickAccessViewHolder,
        position: Int,
        items: List<QuickAccessObjects>
    ) {
        val item = items[position]
        loadUrlInBrowser(URLUtil.guessUrl(item.url), item.brand)
    }

    /** "More" was tapped: the sheet to add a custom link (saved by QuickAccessClickListener). */
    override fun onItemBound(holder: QuickAccessAdapter.QuickAccessViewHolder, items: List<QuickAccessObjects>) {
        val sheet = BottomSheetDialog(requireContext())
        val root = layoutInflater.inflate(R.layout.dialog_add_quick_access, null) as CardView
        val card = CardEditBinding(
            root, root.findViewById(R.id.titleText), root.findViewById(R.id.icon),
            root.findViewById(R.id.first_input), root.findViewById(R.id.second_input)
        )
        sheet.setContentView(card.root)
        root.findViewById<View>(R.id.saveButton)
            .setOnClickListener(sharedClickHandler("app.home.QuickAccessClickListener", card, this, sheet, 0))
        sheet.show()
    }

    /** The delete icon of custom link number [position] (counted among the custom links). */
    override fun onItemRemoved(position: Int) {
        val links = readLinks("quickaccessCreates")
        if (position !in links.indices) {
            return
        }
        links.removeAt(position)
        AppFonts.setPref(requireContext(), "quickaccessCreates", Gson().toJson(links))
        refreshQuickLinks()
        if (hasLoaded) {
            quickAdapter.enableDeleteMode(binding.recyclerView, remoteConfigList.size)
        }
    }

    override fun onSearch(title: String) {
        loadUrlInBrowser(SearchUrlBuilder.build(requireContext(), title), title)
    }

    override fun onAutofill(title: String) {
        if (!isExpanded) {
            toggleSearchOverlay()
        }
        val searchInput = binding.includeBinding.searchInput
        searchInput.post {
            searchInput.setText(title)
            searchInput.setSelection(title.length)
        }
    }

    /** The signed-in user's picture on the profile button; the signed-out picture without one. */
    fun loadProfilePicture(user: User?) {
        val url = user?.profilePicture?.mediaUrl
        val request = Glide.with(this)
        if (url != null) {
            request.load(url).into(binding.logo)
        } else {
            request.load(2131231274).into(binding.logo)
        }
    }

    /** The VPN app's store page, for when neither its offer link nor the installed app opens. */
    fun openVpnPromo(fragment: HomeFragment) {
        val packageName = "orange.vpn.free.proxy"
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    private fun countryCode(): String {
        val telephony = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val country = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: resources.configuration.locales.get(0).country.takeIf { it.isNotEmpty() }
            // The same fallback as the sign-up country (app.onboarding.selectLanguage).
            ?: "IN"
        return country.uppercase(Locale.US)
    }

    companion object {
        /** Whether the search overlay is open; one home page at a time shows it. */
        @JvmField
        var isExpanded = false

        private const val QUICK_ACCESS_COLUMNS = 5
    }
}

/**
 * Makes one of the shared click classes (one class holding the actions of several screens, chosen
 * by kind) by its name, the way NewBrowserActivity makes the home page: a page does not have to
 * wait for every other screen such a class also serves. args are the class's constructor
 * arguments. Null when the class is not in the app; the view then does nothing when clicked.
 */
internal fun sharedHandler(className: String, vararg args: Any): Any? =
    try {
        Class.forName(className).constructors
            .firstOrNull { it.parameterTypes.size == args.size }
            ?.newInstance(*args)
    } catch (e: ReflectiveOperationException) {
        null
    } catch (e: LinkageError) {
        null
    }

internal fun sharedClickHandler(className: String, vararg args: Any): View.OnClickListener? =
    sharedHandler(className, *args) as? View.OnClickListener
