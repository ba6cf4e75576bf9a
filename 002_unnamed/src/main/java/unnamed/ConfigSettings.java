package unnamed;

/**
 * Settings of one session config: four optional switches, each with its value.
 */
public class ConfigSettings {
    public boolean firstEnabled;

    public String firstValue;

    public boolean secondEnabled;

    public String secondValue;

    public boolean thirdEnabled;

    public String thirdValue;

    public boolean fourthEnabled;

    public String fourthValue;
}
