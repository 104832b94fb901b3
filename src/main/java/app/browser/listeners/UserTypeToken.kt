/*
 * Gson type token for deserializing JSON into User.
 */
package app.browser.listeners

import com.calvetec.browser.data.model.auth.User
import com.google.gson.reflect.TypeToken

class UserTypeToken : TypeToken<User>()
