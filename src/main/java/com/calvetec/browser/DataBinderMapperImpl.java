/*
 * Maps Android layout resource ids and layout root tags to binding objects for the data binding
 * library. A layout id from R.layout is first turned into a local constant from 1 to 16 by
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that constant and builds the matching
 * binding class, but only after the root view's tag names the same layout. InnerLayoutIdLookup
 * goes the other way, from such a tag back to an R.layout id, and InnerBrLookup turns numeric
 * binding-property ids into their names. collectDependencies hands the caller the androidx base
 * adapters mapper as a further mapper to consult.
 */
package com.calvetec.browser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ListActivityBinding;
import app.binding.HomeCardBinding;
import app.binding.MainLayoutBinding;
import app.binding.ToolbarListBinding;
import app.binding.HomeItemBinding;
import app.binding.MenuItemBindingImpl;
import app.binding.SelectableCardBindingImpl;
import app.binding.MenuListBindingImpl;
import app.binding.CardMenuBinding;
import app.binding.IconRowBinding;
import app.binding.DialogButtonsBinding;
import app.binding.SettingsSwitchItemBinding;
import app.binding.ProfileFragmentBindingImpl;
import app.binding.ToolbarContainerBindingImpl;
import app.binding.EmptyStateBindingImpl;
import app.binding.PagerLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout constants start at 1, not 0, because a SparseIntArray lookup of an absent key
   * yields 0, which the methods below read as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYHOMESCREEN = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_BOTTOMSHEETSEARCHENGINEOPTIONS = 3;

  private static final int LAYOUT_DIALOGHOMEDRAWER = 4;

  private static final int LAYOUT_DIALOGTABSMOREOPTIONS = 5;

  private static final int LAYOUT_FRAGMENTAUTHHOME = 6;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 7;

  private static final int LAYOUT_FRAGMENTHISTORY = 8;

  private static final int LAYOUT_FRAGMENTHOME = 9;

  private static final int LAYOUT_FRAGMENTSETTINGS = 10;

  private static final int LAYOUT_ITEMMENUITEMS = 11;

  private static final int LAYOUT_ITEMPREMIUM = 12;

  private static final int LAYOUT_ITEMSIMPLETOOLBARWITHBLUEBG = 13;

  private static final int LAYOUT_ITEMTWOTVVERTICALWITHRADIO = 14;

  private static final int LAYOUT_LAYOUTEMPTYSTATE = 15;

  private static final int LAYOUT_SEARCHOPTIONS = 16;

  /**
   * Each R.layout id is keyed to one local constant; the initial capacity of 16 equals the number
   * of entries put below, so filling it needs no resize.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each R.layout id here must have a case with the same local constant in getDataBinder, or a
    // mapped layout would pass the lookup and fall through to return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_screen, LAYOUT_ACTIVITYHOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_search_engine_options, LAYOUT_BOTTOMSHEETSEARCHENGINEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_drawer, LAYOUT_DIALOGHOMEDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tabs_more_options, LAYOUT_DIALOGTABSMOREOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_home, LAYOUT_FRAGMENTAUTHHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_items, LAYOUT_ITEMMENUITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premium, LAYOUT_ITEMPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_tool_bar_with_blue_bg, LAYOUT_ITEMSIMPLETOOLBARWITHBLUEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_two_tv_vertical_with_radio, LAYOUT_ITEMTWOTVVERTICALWITHRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_state, LAYOUT_LAYOUTEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_options, LAYOUT_SEARCHOPTIONS);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id missing from the table gives 0, so only the 16 layouts registered above pass
    // the check and all others skip straight to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is how the layout identifies itself; an untagged root of a known
      // layout is treated as an error rather than as "no binding".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOMESCREEN: {
          // For example, R.layout.fragment_home looks up to 9, which selects this branch only when
          // the tag is exactly "layout/fragment_home_0"; the other cases follow the same pattern
          // with their own tag and binding class.
          if ("layout/activity_home_screen_0".equals(tag)) {
            return new PagerLayoutBinding(component, view);
          }
          // A known layout whose root carries some other tag throws here instead of returning
          // null, so the mismatch surfaces with the tag that was actually received.
          throw new IllegalArgumentException("The tag for activity_home_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSEARCHENGINEOPTIONS: {
          if ("layout/bottom_sheet_search_engine_options_0".equals(tag)) {
            return new HomeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_search_engine_options is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMEDRAWER: {
          if ("layout/dialog_home_drawer_0".equals(tag)) {
            return new MenuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTABSMOREOPTIONS: {
          if ("layout/dialog_tabs_more_options_0".equals(tag)) {
            return new CardMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tabs_more_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHHOME: {
          if ("layout/fragment_auth_home_0".equals(tag)) {
            return new DialogButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new ToolbarContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new ListActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new ToolbarListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUITEMS: {
          if ("layout/item_menu_items_0".equals(tag)) {
            return new MenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_items is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREMIUM: {
          if ("layout/item_premium_0".equals(tag)) {
            return new SelectableCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLETOOLBARWITHBLUEBG: {
          if ("layout/item_simple_tool_bar_with_blue_bg_0".equals(tag)) {
            return new IconRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_tool_bar_with_blue_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTWOTVVERTICALWITHRADIO: {
          if ("layout/item_two_tv_vertical_with_radio_0".equals(tag)) {
            return new SettingsSwitchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_two_tv_vertical_with_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYSTATE: {
          if ("layout/layout_empty_state_0".equals(tag)) {
            return new EmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHOPTIONS: {
          if ("layout/search_options_0".equals(tag)) {
            return new HomeCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_options is invalid. Received: " + tag);
        }
      }
    }
    // null is returned only for layout ids this mapper does not register, since every switch case
    // either returns or throws.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unregistered tag both yield 0, the same "unknown" value the layout id
    // tables use.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/search_options_0" yields R.layout.search_options; the key must include
    // the "layout/" prefix and the "_0" suffix exactly as stored.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // With no views there is no first view to read a tag from, so null is returned before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is inspected; for a registered layout a missing tag throws, and on
    // every path that does not throw the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so callers get null for any id
    // outside 0 to 11.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list holds a single mapper, the base adapters mapper from androidx data binding, which
    // gives the caller a second place to resolve layouts and property ids this one does not cover.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    /**
     * Keys 0 to 11 are dense property ids, each paired with the property name it stands for;
     * capacity 12 matches the number of entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 is paired with "_all", the name the data binding library uses for a change that
      // covers every property.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "isEmpty");
      sKeys.put(3, "isIncognito");
      sKeys.put(4, "listener");
      sKeys.put(5, "listerns");
      sKeys.put(6, "listner");
      sKeys.put(7, "listners");
      sKeys.put(8, "plan");
      sKeys.put(9, "position");
      sKeys.put(10, "reloadVisible");
      sKeys.put(11, "tabPopUpListners");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Keys are root-view tags of the form "layout/<name>_0", and each value is the matching
     * R.layout id. The 16 keys are the same tags getDataBinder checks, so a tag resolved here
     * leads back to a branch there.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_home_screen_0", com.calvetec.browser.R.layout.activity_home_screen);
      sKeys.put("layout/activity_main_0", com.calvetec.browser.R.layout.activity_main);
      sKeys.put("layout/bottom_sheet_search_engine_options_0", com.calvetec.browser.R.layout.bottom_sheet_search_engine_options);
      sKeys.put("layout/dialog_home_drawer_0", com.calvetec.browser.R.layout.dialog_home_drawer);
      sKeys.put("layout/dialog_tabs_more_options_0", com.calvetec.browser.R.layout.dialog_tabs_more_options);
      sKeys.put("layout/fragment_auth_home_0", com.calvetec.browser.R.layout.fragment_auth_home);
      sKeys.put("layout/fragment_edit_profile_0", com.calvetec.browser.R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_history_0", com.calvetec.browser.R.layout.fragment_history);
      sKeys.put("layout/fragment_home_0", com.calvetec.browser.R.layout.fragment_home);
      sKeys.put("layout/fragment_settings_0", com.calvetec.browser.R.layout.fragment_settings);
      sKeys.put("layout/item_menu_items_0", com.calvetec.browser.R.layout.item_menu_items);
      sKeys.put("layout/item_premium_0", com.calvetec.browser.R.layout.item_premium);
      sKeys.put("layout/item_simple_tool_bar_with_blue_bg_0", com.calvetec.browser.R.layout.item_simple_tool_bar_with_blue_bg);
      sKeys.put("layout/item_two_tv_vertical_with_radio_0", com.calvetec.browser.R.layout.item_two_tv_vertical_with_radio);
      sKeys.put("layout/layout_empty_state_0", com.calvetec.browser.R.layout.layout_empty_state);
      sKeys.put("layout/search_options_0", com.calvetec.browser.R.layout.search_options);
    }
  }
}
