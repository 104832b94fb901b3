package app.home

import com.calvetec.browser.data.model.others.QuickAccessObjects

/**
 * Passes ArrayList<QuickAccessObjects> as a generic supertype argument.
 */
class QuickAccessListType : nc.a_2<ArrayList<QuickAccessObjects>>()
