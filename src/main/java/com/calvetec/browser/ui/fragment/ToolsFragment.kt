package com.calvetec.browser.ui.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.FragmentToolsBinding
import app.download2.PermissionUtils
import app.history.RecentFolderAdapter
import app.navigation.Navigator
import base.BaseFragment2
import com.calvetec.browser.data.model.files.RecentFolder
import util.Helpers

/**
 * The browser's tools page (next to the home page in NewBrowserActivity's pager): the way into the
 * file manager (its hub, MoreActivity, and the internal storage browser), the storage permission
 * prompt and the recent folders with their file counts.
 */
class ToolsFragment : BaseFragment2<FragmentToolsBinding>(), RecentFolderAdapter.RecentFolderListener {

    /** Opens the file manager hub. */
    val optionHandler: Navigator by lazy { Navigator(requireContext()) }

    /** The same opener while the page is attached; its context starts the other file screens. */
    val navigator: Navigator?
        get() = if (isAdded) optionHandler else null

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (view != null) {
                setupRecentFolders()
            }
        }

    override fun createBinding(): ViewBinding = FragmentToolsBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        // Shared click classes (see sharedHandler), each picking the tools page's action by kind:
        // back, the file manager hub, internal storage, the storage permission prompt.
        binding.ivBack.setOnClickListener(sharedClickHandler("app.auth.ui.LogoutVpnBackClickListener", this, 3))
        binding.cvFileManager.setOnClickListener(sharedClickHandler("app.listeners.ActionClickListener", this, 3))
        binding.cvInternalStorage.setOnClickListener(sharedClickHandler("app.auth.ui.SwitchClickListener", this, 2))
        binding.btnAllowPermission.setOnClickListener(sharedClickHandler("app.auth.ui.DialogClickListener", this, 2))
        // After the first layout pass, so the list is measured before the counts come in.
        val setUpFolders = sharedHandler("com.applovin.impl.adview.activity.callbacks.DownloadActions", this, 3) as? Runnable
        binding.rvRecentFolders.post(setUpFolders ?: Runnable { setupRecentFolders() })
    }

    override fun onResume() {
        super.onResume()
        // Access may have been granted in the system settings meanwhile.
        if (view != null) {
            binding.llPermissionTaker.visibility = if (hasStoragePermission()) View.GONE else View.VISIBLE
        }
    }

    fun hasStoragePermission(): Boolean = PermissionUtils.hasStoragePermission(requireContext())

    /**
     * From Android 11 on, all-files access is granted in the system settings (the dialog leads
     * there); before that the read and write permissions are asked for.
     */
    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionUtils.showPermissionDialog(requireActivity())
        } else {
            permissionLauncher.launch(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
    }

    /** The recent-folders list: one row per file kind, each with its count. */
    fun setupRecentFolders() {
        binding.llPermissionTaker.visibility = if (hasStoragePermission()) View.GONE else View.VISIBLE
        // The ids pick each row's icon and count in RecentFolderAdapter.
        val folders = arrayListOf(
            RecentFolder(1, "Downloads", ""),
            RecentFolder(2, "Images", ""),
            RecentFolder(3, "Videos", ""),
            RecentFolder(4, "Audio", ""),
            RecentFolder(5, "Archives", ""),
            RecentFolder(6, "WhatsApp", ""),
            RecentFolder(7, "Documents", "")
        )
        binding.rvRecentFolders.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRecentFolders.adapter = RecentFolderAdapter(requireActivity(), folders, this)
    }

    /** A folder row opens the file manager hub, which has a screen for each kind. */
    override fun onFolderClick(recentFolder: RecentFolder) {
        if (hasStoragePermission()) {
            optionHandler.open()
        } else {
            requestStoragePermission()
        }
    }

    /** Back goes to the home page. */
    fun onBackPressed() {
        Helpers.getBrowserActivity(this)?.navigateToTab(0)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
