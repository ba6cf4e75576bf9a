package unnamed;

/**
 * Extra options of an SdkConfig; the plug-in hands none.
 */
public class SdkOptions {
}
