package q5;

/** WorkManager's Configuration.Provider under the older generation's shrunk name. */
public interface ConfigurationProvider extends androidx.work.Configuration.Provider {}
