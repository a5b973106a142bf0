package app.cache.di;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.cache.db.CacheDatabaseOpenDelegate;
import app.outline.StringBuilders;

import com.solvotro.breakthrough.logic.cache.CacheDatabase;
import com.solvotro.breakthrough.logic.cache.CacheDatabase_Impl;

import i.v.f;
import i.v.g;
import i.v.h_2;
import i.v.i_2;
import i.v.k_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds and wires a new CacheDatabase on each get(). A single shared database depends on how this
 * factory is scoped.
 */
public final class CacheDatabaseFactory implements Factory<CacheDatabase> {
  public final AppComponentImpl module;

  public final Provider<Application> applicationProvider;

  public CacheDatabaseFactory(AppComponentImpl module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CacheDatabase get() {
    Context context = applicationProvider.get();
    h_2.c migrations = new h_2.c();
    h_2.b writeAheadLogging = h_2.b.WRITE_AHEAD_LOGGING;
    // The same executor fills both executor slots of the configuration.
    Executor ioExecutor = i.c.a.a.a_2.d;
    i.x.a.f.c openHelperFactory = new i.x.a.f.c();
    ActivityManager activityManager;
    // Write-ahead logging unless the device reports low RAM.
    i.v.a_2 configuration = new i.v.a_2(context, "example-breakthrough-cache.db", openHelperFactory, migrations, null, false,
        (activityManager = (ActivityManager) context.getSystemService("activity")) != null
            && !activityManager.isLowRamDevice() ? writeAheadLogging : h_2.b.TRUNCATE,
        ioExecutor, ioExecutor, false, false, true, null, null, null);
    // Locate the generated implementation class by name.
    String packageName = CacheDatabase.class.getPackage().getName();
    String canonicalName = CacheDatabase.class.getCanonicalName();
    boolean noPackage = packageName.isEmpty();
    boolean writeAheadLoggingEnabled = true;
    // Derives the generated class name: strip the package prefix, turn nested-class dots into
    // underscores, and append "_Impl". For example, a.b.Outer.Inner in package a.b gives
    // Outer_Inner_Impl. A top-level CacheDatabase gives CacheDatabase_Impl.
    String implName = (!noPackage ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_') + "_Impl";
    Object instance;
    try {
      // Reflection failures are rethrown unchecked and name the class. A missing generated class
      // therefore fails at first injection, not at compile time.
      instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(StringBuilders.newBuilder("cannot find implementation for ")
          .append(CacheDatabase.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
          .toString());
    } catch (IllegalAccessException e) {
      throw new RuntimeException(StringBuilders.newBuilder("Cannot access the constructor")
          .append(CacheDatabase.class.getCanonicalName()).toString());
    } catch (InstantiationException e) {
      throw new RuntimeException(StringBuilders.newBuilder("Failed to create an instance of ")
          .append(CacheDatabase.class.getCanonicalName()).toString());
    }
    h_2 database = (h_2) instance;
    CacheDatabase_Impl impl = (CacheDatabase_Impl) database;
    i_2 openHelperCallback = new i_2(configuration, new CacheDatabaseOpenDelegate(impl, 9), "3b759df5b05701c1f8b3d63726f65bd6",
        "1f7d8e4d8c33b115518f6ae6e7d33e8b");
    Context configContext = configuration.b;
    String configName = configuration.c;
    if (configContext == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    i.x.a.c.b helperConfiguration = new i.x.a.c.b(configContext, configName, openHelperCallback);
    i.x.a.c openHelper = configuration.a.a(helperConfiguration);
    // The open helper must be assigned before database.c is used just below. Moving this later
    // would dereference an unset field.
    database.c = openHelper;
    if (openHelper instanceof k_2) {
      ((k_2) openHelper).f = configuration;
    }
    // Any value other than WRITE_AHEAD_LOGGING, such as TRUNCATE on a low-RAM device, turns the
    // flag off.
    if (configuration.g != writeAheadLogging) {
      writeAheadLoggingEnabled = false;
    }
    // The same flag goes to the helper here and to database.f later, so both agree on the logging
    // mode.
    database.c.a(writeAheadLoggingEnabled);
    database.g = configuration.e;
    database.b = configuration.h;
    new ArrayDeque<>();
    database.e = configuration.f;
    database.f = writeAheadLoggingEnabled;
    if (configuration.j) {
      f tracker = database.d;
      Context trackerContext = configuration.b;
      String trackerName = configuration.c;
      new g(trackerContext, trackerName, tracker, tracker.d.b);
    }
    CacheDatabase cacheDatabase = (CacheDatabase) database;
    a.f.a.d.d0.e.u(cacheDatabase, "Cannot return null from a non-@Nullable @Provides method");
    return cacheDatabase;
  }
}
