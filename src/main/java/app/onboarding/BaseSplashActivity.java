package app.onboarding;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseSplashActivity extends AppCompatActivity implements fe.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseSplashActivity() {
        // Registered in the constructor, so it is in place before the context first becomes
        // available.
        addOnContextAvailableListener(new SplashContextListener(this));
    }

    @Override
    public final Object B() {
        // Double-checked locking. The volatile field makes a manager built on one thread visible
        // to the others, and the lock stops two being built.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.B();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return de.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
