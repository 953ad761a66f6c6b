package hp.ov.jovgraph.util;

/**
 *  Supplies configuration values that were not put into the ConfigManager.
 *  A null answer means the provider has no value for the name.
 */
public interface ConfigProvider {

    public Object provideProperty(String propertyName);

    public Object provideProperty(String propertyName, int index);

    public String[][] providePropertyInfo();
}
