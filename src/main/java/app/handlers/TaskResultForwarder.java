package app.handlers;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;

/**
 * The bottom navigation's item callback: target is the NavController, which navigates to the
 * item's destination. (The Play-services task continuation merged in here was a library internal
 * and is gone.)
 */
public final class TaskResultForwarder implements NavigationBarView.OnItemSelectedListener {
	public final Object target;

	public TaskResultForwarder(Object target) {
		this.target = target;
	}

	@Override
	public final boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
		return NavigationUI.onNavDestinationSelected(menuItem, (NavController) target);
	}
}
