package app.browser.tabs

import com.calvetec.browser.data.model.tabs.TabsEntity
import types.TypeReference

/**
 * Subclassing keeps the List<TabsEntity?>? type argument recoverable through reflection.
 */
class TabsListType:TypeReference<List<TabsEntity?>?>()
