/*
 * Gson TypeToken that keeps the List<TabsEntity?>? element type for parsing.
 */
package app.browser.tabs

import com.calvetec.browser.data.model.tabs.TabsEntity
import com.google.gson.reflect.TypeToken

class TabsListType:TypeToken<List<TabsEntity?>?>()
