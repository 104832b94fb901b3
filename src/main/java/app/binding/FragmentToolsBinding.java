/*
 * Holds the tools page's views. inflate builds fragment_tools with no parent and resolves the six
 * children by id with requireViewById, which throws IllegalArgumentException if one is missing.
 * The root LinearLayout is kept for getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

/**
 * The tools page (ToolsFragment, layout fragment_tools): back button, the file manager and
 * internal storage cards, the storage permission prompt and the recent folders.
 */
public final class FragmentToolsBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CardView cvFileManager;

  @NonNull
  public final CardView cvInternalStorage;

  @NonNull
  public final LinearLayout llPermissionTaker;

  @NonNull
  public final Button btnAllowPermission;

  @NonNull
  public final RecyclerView rvRecentFolders;

  /**
   * Takes the views as given; inflate is where they are checked to exist.
   */
  public FragmentToolsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
                              @NonNull CardView cvFileManager, @NonNull CardView cvInternalStorage,
                              @NonNull LinearLayout llPermissionTaker, @NonNull Button btnAllowPermission,
                              @NonNull RecyclerView rvRecentFolders) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.cvFileManager = cvFileManager;
    this.cvInternalStorage = cvInternalStorage;
    this.llPermissionTaker = llPermissionTaker;
    this.btnAllowPermission = btnAllowPermission;
    this.rvRecentFolders = rvRecentFolders;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height from the XML are dropped, so
    // whatever later holds the view decides its size.
    View root = inflater.inflate(R.layout.fragment_tools, null, false);
    // The root is cast to LinearLayout, so fragment_tools must keep a LinearLayout at the top. The
    // lookups are passed in the constructor's parameter order.
    return new FragmentToolsBinding((LinearLayout) root,
        ViewCompat.requireViewById(root, R.id.ivBack),
        ViewCompat.requireViewById(root, R.id.cvFileManager),
        ViewCompat.requireViewById(root, R.id.cvInternalStorage),
        ViewCompat.requireViewById(root, R.id.llPermissionTaker),
        ViewCompat.requireViewById(root, R.id.btnAllowPermission),
        ViewCompat.requireViewById(root, R.id.rvRecentFolders));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
