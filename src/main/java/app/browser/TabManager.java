/*
 * Holds the open tabs in one process-wide ordered list and writes their entities as JSON to the
 * "tabsCache" string through AppFonts after each add or insert, or when persist is called. Callers
 * read tabs by position, by index or by private flag.
 */
package app.browser;

import android.content.Context;

import com.calvetec.browser.data.model.tabs.TabsEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import analytics.AppFonts;

public final class TabManager {
    public static LinkedList<TabView> tabs = new LinkedList<>();

    public static List<TabsEntity> tabEntities = new LinkedList<>();

    /**
     * Shared Context passed to every AppFonts cache write.
     */
    public static Context context;

    /**
     * Appends the tab, then writes an empty list and then the full entity list. If serializing the
     * entities throws, the cache keeps the empty list rather than the old tab set, and no write
     * error reaches the caller.
     */
    public static synchronized void add(TabView tab) {
        tabs.add(tab);
        List<TabsEntity> emptyList = new ArrayList<>();
        try {
            AppFonts.INSTANCE.putString(context, "tabsCache", new Gson().toJson(emptyList));
        } catch (Exception ignored) {
        }
        List<TabsEntity> entities = getEntities();
        try {
            AppFonts.INSTANCE.putString(context, "tabsCache", new Gson().toJson(entities));
        } catch (Exception ignored) {
        }
    }

    /**
     * position must run from 0 to size(); outside that range LinkedList throws before any cache
     * write happens.
     */
    public static synchronized void insert(TabView tab, int position) {
        tabs.add(position, tab);
        List<TabsEntity> emptyList = new ArrayList<>();
        try {
            AppFonts.INSTANCE.putString(context, "tabsCache", new Gson().toJson(emptyList));
        } catch (Exception ignored) {
        }
        List<TabsEntity> entities = getEntities();
        try {
            AppFonts.INSTANCE.putString(context, "tabsCache", new Gson().toJson(entities));
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a new list on each call, one entity per tab in tab order.
     */
    public static List<TabsEntity> getEntities(){
        List<TabsEntity> tabEntities = new LinkedList<>();
        for(TabView tabView : tabs){
            tabEntities.add(tabView.getEntity());
        }
        return tabEntities;
    }

    /**
     * An out-of-range position falls back to the first tab; with three tabs, get(5) returns
     * tabs.get(0). With no tabs the fallback throws as well.
     */
    public static TabView get(int position) {
        try {
            return tabs.get(position);
        } catch (Exception exception){
            return tabs.get(0);
        }
    }

    /**
     * A null flag counts as false, so filterByPrivate(null) keeps the tabs whose entity flag is
     * false or null.
     */
    public static List<TabView> filterByPrivate(Boolean privateFlag) {
        return (List<TabView>) tabs.stream()
                .filter(new PrivateTabPredicate(privateFlag))
                .collect(Collectors.toList());
    }

    /**
     * Does the same two-step cache write as add, without changing the list or taking the class
     * lock.
     */
    public static void persist() {
        List<TabsEntity> emptyList = new ArrayList<>();
        try {
            AppFonts.INSTANCE.putString(context, "tabsCache", new Gson().toJson(emptyList));
        } catch (Exception ignored) {
        }
        List<TabsEntity> entities = getEntities();
        try {
            AppFonts.INSTANCE.putString(context, "tabsCache", new Gson().toJson(entities));
        } catch (Exception ignored) {
        }
    }

    /**
     * Matches by equals and returns -1 when the tab is absent.
     */
    public static int indexOf(TabView tabView) {
        return tabs.indexOf(tabView);
    }

    public static int size() {
        return tabs.size();
    }
}
