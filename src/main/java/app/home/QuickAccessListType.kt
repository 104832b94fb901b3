/*
 * Gson type token that captures ArrayList<QuickAccessObjects>, so the generic list type is
 * available at runtime for deserialization.
 */
package app.home

import com.calvetec.browser.data.model.others.QuickAccessObjects
import com.google.gson.reflect.TypeToken

class QuickAccessListType : TypeToken<ArrayList<QuickAccessObjects>>()
