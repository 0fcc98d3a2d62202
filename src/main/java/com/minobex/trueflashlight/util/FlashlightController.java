/*
 * Turns the device flashlight on and off through static state, using one of two backends. On
 * devices whose model string contains HTC and whose htchardware service answers by reflection, it
 * calls that service's setFlashlightBrightness. Otherwise it uses the legacy Camera API: it opens
 * the camera, attaches a dummy SurfaceTexture as the preview target, sets the flash mode and
 * starts the preview. turnOn and turnOff open the camera lazily, and release stops it. Most
 * exceptions are swallowed, so a failure leaves the light as it was without any signal to the
 * caller.
 */
package com.minobex.trueflashlight.util;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.List;

public final class FlashlightController {

    /**
     * Set only after openCamera has attached the texture. It makes later openCamera calls no-ops
     * and is required before release will stop the camera.
     */
    private static boolean previewStarted = false;

    private static Camera camera = null;
    private static SurfaceTexture previewTexture = null;
    /**
     * release clears camera but not this field, so parameters read earlier are reused with the
     * next camera that is opened.
     */
    private static Camera.Parameters cameraParameters = null;

    private static Object htcService = null;
    private static Method htcBrightnessMethod = null;
    /**
     * null means the device has not been probed yet; after the first isHtcDevice call it holds the
     * cached answer.
     */
    private static Boolean htcSupported = null;

    public static void turnOn() {
        if (isHtcDevice()) {
            setHtcFlashlight(true);
            return;
        }

        // The texture has to exist before openCamera attaches it as the preview target.
        createPreviewTexture();

        try {
            if (camera == null || cameraParameters == null) {
                openCamera();
            }

            if (camera != null && cameraParameters != null) {
                if (cameraParameters.getFlashMode() != Camera.Parameters.FLASH_MODE_TORCH && cameraParameters.getFlashMode() != Camera.Parameters.FLASH_MODE_ON) {
                    List<String> flashModes = cameraParameters.getSupportedFlashModes();
                    if (!Camera.Parameters.FLASH_MODE_TORCH.equals(cameraParameters.getFlashMode())) {
                        // Torch is preferred. When the supported list lacks it, FLASH_MODE_ON is
                        // used instead.
                        if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        } else {
                            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                        }
                    }
                }

                // Applies the chosen mode and starts the preview on the dummy texture.
                camera.setParameters(cameraParameters);
                camera.startPreview();
            }
        } catch (Exception ex) {
        }
    }

    private static void setHtcFlashlight(boolean on) {
        // The service is resolved lazily after release has cleared it. If resolution fails, the
        // method is nulled and the call returns without changing the light.
        if (htcService == null || htcBrightnessMethod == null) {
            try {
                Class serviceManager = Class.forName("android.os.ServiceManager");
                Method getService = serviceManager.getMethod("getService", new Class[]{String.class});
                Object htcHardwareService = getService.invoke(null, new Object[]{"htchardware"});
                Class iHtcService = Class.forName("android.os.IHtcHardwareService$Stub");
                Method asInterface = iHtcService.getMethod("asInterface", new Class[]{android.os.IBinder.class});
                htcService = asInterface.invoke(null, new Object[]{htcHardwareService});
                htcBrightnessMethod = htcService.getClass().getMethod("setFlashlightBrightness", new Class[]{Integer.TYPE});
            } catch (Exception ex) {
                ex.printStackTrace();
                htcBrightnessMethod = null;
                return;
            }
        }

        try {
            if (on) {
                // 125 is passed to turn the light on and 0 to turn it off.
                htcBrightnessMethod.invoke(htcService, new Object[]{125});
            } else {
                htcBrightnessMethod.invoke(htcService, new Object[]{0});
            }
        } catch (Exception ex) {
        }
    }

    public static void turnOff() {
        if (isHtcDevice()) {
            setHtcFlashlight(false);
            return;
        }

        createPreviewTexture();

        try {
            if (camera == null || cameraParameters == null) {
                openCamera();
            }

            if (camera != null && cameraParameters != null) {
                // Only the flash mode changes here; the camera stays open and the preview keeps
                // running until release is called.
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(cameraParameters);
                camera.startPreview();
            }
        } catch (Exception ex) {
        }
    }

    public static void openCamera() {
        // Once the texture has been attached, the camera and parameters already held are reused.
        if (previewStarted) {
            return;
        }

        createPreviewTexture();

        if (camera == null) {
            try {
                // If open throws, camera stays null. getParameters then throws a
                // NullPointerException, which is caught below and returns without setting
                // previewStarted.
                camera = Camera.open();
                if (camera == null) {
                    return;
                }
            } catch (Exception ex) {
            }
        }

        try {
            if (cameraParameters == null) {
                cameraParameters = camera.getParameters();
                if (cameraParameters == null) {
                    return;
                }
            }

            if (camera == null) {
                return;
            }

            camera.setPreviewTexture(previewTexture);
        } catch (Exception ex) {
            return;
        }

        previewStarted = true;
    }

    /**
     * On HTC devices it switches the light off and drops the cached service handles so the next
     * use resolves them again; htcSupported stays cached.
     */
    public static void release() {
        if (isHtcDevice()) {
            setHtcFlashlight(false);
            htcService = null;
            htcBrightnessMethod = null;
        }

        if (!previewStarted || camera == null) {
            return;
        }

        try {
            camera.stopPreview();
        } catch (Exception ex) {
        }

        try {
            camera.release();
            // camera is nulled only when release did not throw, so a failed release keeps the old
            // reference.
            camera = null;
        } catch (Exception ex) {
        }

        previewStarted = false;
    }

    private static void createPreviewTexture() {
        if (isHtcDevice()) {
            return;
        }

        if (previewTexture == null) {
            // Created with texture name 0 and kept for the life of the process.
            previewTexture = new SurfaceTexture(0);
        }
    }

    private static boolean isHtcDevice() {
        if (htcSupported == null) {
            // A case-sensitive substring check, so a model such as "HTC One" matches but "htc"
            // does not.
            boolean hasHtcModel = Build.MODEL.indexOf("HTC") != -1;

            if (!hasHtcModel) {
                htcSupported = false;
            }

            // The probe runs whatever the model string says and writes htcService and
            // htcBrightnessMethod. The result is true only when both the model check and the probe
            // succeed.
            boolean htcServiceAvailable = initHtcService();

            if (hasHtcModel && htcServiceAvailable) {
                htcSupported = true;
            } else {
                htcSupported = false;
            }
        }

        return htcSupported;
    }

    private static boolean initHtcService() {
        try {
            Class serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", new Class[]{String.class});
            Object htcHardwareService = getService.invoke(null, new Object[]{"htchardware"});
            Class iHtcService = Class.forName("android.os.IHtcHardwareService$Stub");
            Method asInterface = iHtcService.getMethod("asInterface", new Class[]{android.os.IBinder.class});
            htcService = asInterface.invoke(null, new Object[]{htcHardwareService});
            Method setBrightness = htcService.getClass().getMethod("setFlashlightBrightness", new Class[]{Integer.TYPE});
            // Calling the method once proves it works, and it also sets the brightness to 0 on the
            // first check.
            setBrightness.invoke(htcService, new Object[]{0});
            htcBrightnessMethod = setBrightness;
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            htcBrightnessMethod = null;
        }

        return false;
    }
}
