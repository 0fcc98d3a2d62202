package android.os;

import java.util.ArrayList;
import java.util.List;

/**
 * Test double for an HTC device's hardware service: the interface that the app looks up by
 * reflection. It records each flashlight brightness the app writes.
 */
public final class IHtcHardwareService {

    public static final class Stub {
        /**
         * Static, so every Stub and every test writes to one shared list; tests clear it first and
         * read its last entry.
         */
        public static final List<Integer> brightness = new ArrayList<Integer>();

        /**
         * Ignores the binder and returns a new Stub each call; all of them record into the same
         * list.
         */
        public static Stub asInterface(IBinder binder) {
            return new Stub();
        }

        public void setFlashlightBrightness(int level) {
            brightness.add(level);
        }
    }
}
