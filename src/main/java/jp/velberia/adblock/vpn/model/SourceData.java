/*
 * Pairs a long id with a source string and defines the fixed ids and type names this class offers.
 */
package jp.velberia.adblock.vpn.model;

public class SourceData {
    /**
     * id is 0 until set, for example after the no-argument constructor. The int ID constants widen
     * to long when passed in.
     */
    private long id = 0;
    private String source;

    /**
     * All nine int id constants are distinct: 1 through 7, then 10000 and 50000.
     */
    public static final int ID_AD_SOURCE = 1;
    public static final int ID_FISHING_SITES = 2;
    public static final int ID_LOCAL_WHITE_LIST = 3;
    public static final int ID_LOCAL_BLACK_URL = 4;
    public static final int ID_LOCAL_WHITE_URL = 5;
    public static final int ID_DEFAULT_WHITE_LIST = 6;
    public static final int ID_FISHING_SITES_NEW = 7;

    public static final int ID_AD_SOURCE_NEW = 10000;

    public static final String TYPE_LOCAL_BLACK_URL = "Local_Black_Url";
    public static final String TYPE_LOCAL_WHITE_URL = "Local_White_Url";
    public static final String TYPE_DEFAULT_WHITE_LIST = "Default_White_List";

    public static final int ID_POLICY_DIALOG = 50000;

    public SourceData(long id, String source) {
        this.id = id;
        this.source = source;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public SourceData() {
    }
}
