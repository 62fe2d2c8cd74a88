package alrira.com;

import com.alrira.utils.BuildType;

/** Build settings that the Android build would generate. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "alrira.com";
    public static final BuildType BUILDTYPE = BuildType.ALRIRA;
    public static final java.util.Date BUILD_TIME = new java.util.Date(0L);
}
