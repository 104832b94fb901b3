package app.browser.core

import android.util.Log
import components.ComponentDependency
import components.ContextModule
import components.ProvidedComponent
import providers.Provider
import storage.FileStorage
import java.io.File
import java.io.IOException

// Works either as a provider of ProvidedComponent or as a marker file helper, depending on what it is built with
class CrashMarkerProvider(var markerFileName: Any,var storage: Any):Provider
{
    override fun get(): Any
    {
        // Only works when built with a ContextModule and a Provider; other arguments make these
        // casts throw.
        val context=(markerFileName as ContextModule).context()
        return ProvidedComponent(context,(storage as Provider).get() as ComponentDependency)
    }
    //creates the marker file; false if it already exists or cannot be created
    fun createMarker():Boolean{

        var didCreate = false
        try
        {
            didCreate=getMarkerFile().createNewFile()
        }
        catch (e: IOException)
        {
            Log.e("FirebaseCrashlytics","Error creating marker: ${markerFileName as String}",e)
        }
        return didCreate
    }
    fun getMarkerFile(): File
    {
        // Needs a String name and a FileStorage, or the casts throw ClassCastException.
        return (storage as FileStorage).getFile(markerFileName as String)
    }

}
