package com.Fenvira.aerial.view.free.hd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** Test helper: starts the app's launcher activity and reaches its settings. */
final class Launch {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("poor", Context.MODE_PRIVATE);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String today() {
        return new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    }

    /** An ad line that passes every gate on its first check. */
    static String line(String network, String unit, long wait) {
        return "5,5,0,101,1," + wait + "," + network + "," + unit;
    }

    /** Installs Google Play services on the device, as a phone has it. */
    static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Starts combining; with Play services installed it syncs through the database. */
    static combining combining(boolean playServices) {
        if (playServices) installPlayServices();
        combining activity = Robolectric.buildActivity(combining.class).setup().get();
        idle();
        return activity;
    }

    static long threshold() {
        return Long.parseLong(setting("awakening"));
    }

    static blanco config() {
        return new Gson().fromJson(setting("foregoing"), blanco.class);
    }

    static DatabaseReference record() {
        return FirebaseDatabase.getInstance().getReference(setting("anal") + setting("prohibit"));
    }

    static medal serverRecord() {
        final medal[] read = new medal[1];
        record().addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(medal.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return read[0];
    }

    /** A first start loads the settings; the changed config then goes to the server under a newer number. */
    static combining withServerConfig(Consumer<blanco> change) {
        combining(false);
        medal record = new medal();
        record.chatham = threshold() + 1;
        record.lunar = config();
        change.accept(record.lunar);
        record().setValue(record);
        return combining(true);
    }
}
