/*
 * Plain record for one vaccine: the constructor copies its ten arguments into fields in order, and
 * each getter returns one field unchanged, with no checks or defaults.
 */
package valtanix.quickvaccineschedule;

public class vaccineItem {

    /**
     * The fields are package-private and not final, so other classes in this package can read or
     * overwrite them without the getters. A null passed in is stored as it is.
     */
    int itemID;
    String brandname;
    String genericname;
    String chinesename;
    String abbreviation;
    String company;
    String vaccinetypeandroute;
    String schedule1;
    String cdclink;
    String emcwebsite;

    /**
     * The arguments are positional and nine of them are Strings, so callers must pass them in
     * exactly this order; swapped strings still compile without error.
     */
    public vaccineItem(int itemID, String brandname, String genericname, String chinesename, String abbreviation, String company, String vaccinetypeandroute, String schedule1, String cdclink, String emcwebsite) {
        this.itemID = itemID;
        this.brandname = brandname;
        this.genericname = genericname;
        this.chinesename = chinesename;
        this.abbreviation = abbreviation;
        this.company = company;
        this.vaccinetypeandroute = vaccinetypeandroute;
        this.schedule1 = schedule1;
        this.cdclink = cdclink;
        this.emcwebsite = emcwebsite;
    }

    public int getItemID() {
        return itemID;
    }
    public String getBrandname() {
        return brandname;
    }
    public String getGenericname() {
        return genericname;
    }
    public String getChinesename() {
        return chinesename;
    }
    public String getAbbreviation() {
        return abbreviation;
    }
    public String getCompany() {
        return company;
    }
    public String getVaccinetypeandroute() {
        return vaccinetypeandroute;
    }
    public String getSchedule1() {
        return schedule1;
    }
    public String getCdclink() {
        return cdclink;
    }
    public String getEmcwebsite() {
        return emcwebsite;
    }


}
