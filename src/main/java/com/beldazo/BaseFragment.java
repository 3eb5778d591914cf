/*
 * An abstract base type that only combines component, context-menu and holder interfaces and adds
 * no members.
 */
package com.beldazo;

import android.content.ComponentCallbacks;
import android.view.View;

public abstract class BaseFragment
    implements ComponentCallbacks, View.OnCreateContextMenuListener, LifecycleHolder, ViewModelStoreHolder, DefaultFactoryHolder, SavedStateHolder
{
}
