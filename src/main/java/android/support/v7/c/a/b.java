package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b
{
    private static final ThreadLocal<TypedValue> a = new ThreadLocal();
    /**
     * Keyed weakly by Context so the cache never keeps a context alive; every read and write goes
     * through the lock object c.
     */
    private static final WeakHashMap<Context, SparseArray<a_2>> b = new WeakHashMap(0);
    private static final Object c = new Object();

    public static ColorStateList a(Context paramContext, int paramInt)
    {
        ColorStateList localObject;
        if (Build.VERSION.SDK_INT >= 23) {
            localObject = paramContext.getColorStateList(paramInt);
        }
        else
        {
            // Below API 23 the inflation path is used: a cached list is tried first, then a fresh
            // inflation, then the compat loader.
            localObject = d(paramContext, paramInt);
            if (localObject == null)
            {
                localObject = c(paramContext, paramInt);
                if (localObject != null)
                {
                    a(paramContext, paramInt, localObject);
                }
                else
                {
                    // Reached for plain color values and failed inflations; these results are
                    // never cached.
                    localObject = ContextCompat.getColorStateList(paramContext, paramInt);
                }
            }
        }
        return localObject;
    }

    public static Drawable b(Context paramContext, int paramInt)
    {
        return AppCompatDrawableManager.get().getDrawable(paramContext, paramInt);
    }

    private static ColorStateList c(Context paramContext, int paramInt)
    {
        ColorStateList localObject = null;
        if (!e(paramContext, paramInt))
        {
            Resources localResources = paramContext.getResources();
            XmlResourceParser localXmlResourceParser = localResources.getXml(paramInt);
            try
            {
                ColorStateList localColorStateList = ColorStateList.createFromXml(localResources, localXmlResourceParser, paramContext.getTheme());
                localObject = localColorStateList;
            }
            catch (Exception localException)
            {
                // The exception is swallowed and null is returned, so the caller falls back to the
                // framework loader.
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", localException);
            }
        }
        return localObject;
    }

    private static ColorStateList d(Context paramContext, int paramInt)
    {
        synchronized (c)
        {
            SparseArray<a_2> localSparseArray = b.get(paramContext);
            if (localSparseArray != null && localSparseArray.size() > 0)
            {
                a_2 locala = localSparseArray.get(paramInt);
                if (locala != null)
                {
                    // Cached entries are only valid for the configuration they were inflated with
                    if (locala.b.equals(paramContext.getResources().getConfiguration()))
                        return locala.a;
                    // A stale entry is dropped so the next call re-inflates it and caches it under
                    // the current configuration.
                    localSparseArray.remove(paramInt);
                }
            }
            return null;
        }
    }

    private static void a(Context paramContext, int paramInt, ColorStateList paramColorStateList)
    {
        synchronized (c)
        {
            SparseArray localSparseArray = (SparseArray)b.get(paramContext);
            if (localSparseArray == null)
            {
                localSparseArray = new SparseArray();
                b.put(paramContext, localSparseArray);
            }
            a_2 locala = new a_2(paramColorStateList, paramContext.getResources().getConfiguration());
            // append replaces any existing entry for the same id, so each id holds one entry per
            // context.
            localSparseArray.append(paramInt, locala);
            return;
        }
    }

    private static boolean e(Context paramContext, int paramInt)
    {
        Resources localResources = paramContext.getResources();
        // One TypedValue per thread, overwritten by each call; don't keep it across calls.
        TypedValue localTypedValue = a();
        // getValue throws Resources.NotFoundException for an unknown id, and that propagates to
        // the caller.
        localResources.getValue(paramInt, localTypedValue, true);
        // Types 28..31 are plain color values, not color state list resources
        boolean i = false;
        if (localTypedValue.type >= 28) {
            i = false;
            if (localTypedValue.type <= 31)
                i = true;
        }
        return i;
    }

    private static TypedValue a()
    {
        TypedValue localTypedValue = (TypedValue)a.get();
        if (localTypedValue == null)
        {
            localTypedValue = new TypedValue();
            a.set(localTypedValue);
        }
        return localTypedValue;
    }

    /**
     * Holds an inflated list together with the configuration it was inflated under.
     */
    private static class a_2
    {
        final ColorStateList a;
        final Configuration b;

        a_2(ColorStateList paramColorStateList, Configuration paramConfiguration)
        {
            this.a = paramColorStateList;
            this.b = paramConfiguration;
        }
    }
}
