/*
 * Supplies the rows of a searchable vaccine list from a table of 58 records that is built in code.
 * Each record is shown in one row through a recycled view holder, the list can be narrowed by a
 * substring search, and records can be looked up by item ID for two reference links and a
 * web-search term. Two lists come from separate calls to generateData. allItemsArrayList stays
 * whole, while itemsArrayList is what getCount, getItem and getView read and what filter rewrites.
 * The ID lookups scan the full list, so an ID taken from getItemId on any filtered row still
 * resolves. Calling filter replaces the visible list and then calls notifyDataSetChanged, so a
 * bound list redraws from the new contents.
 */
package valtanix.quickvaccineschedule;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The superclass is given no items: getCount, getItem and getItemId are overridden so that every
 * row position is resolved against itemsArrayList instead of the superclass's own storage.
 */
public class vaccineAdapter extends ArrayAdapter<vaccineItem> implements Filterable {
    /**
     * Used only to obtain the LayoutInflater system service in getView.
     */
    private final Context context;
    /**
     * Holds every vaccine and is the source filter() copies from. No code here modifies it after
     * construction, which is why the ID lookups below can search it and still find items hidden by
     * the current filter.
     */
    private ArrayList<vaccineItem> allItemsArrayList;
    /**
     * The visible subset, kept in the same order as the full table because filter walks that table
     * in order. Until the first filter call it holds its own separate set of equal records;
     * afterwards it holds references shared with allItemsArrayList. Every position argument
     * indexes this list, so a position obtained before a search shrank the list can be out of
     * range afterwards.
     */
    private ArrayList<vaccineItem> itemsArrayList;

    /**
     * Caches the seven TextViews of one inflated row. It is stored as that row's tag, so a
     * recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        private TextView abbreviation;
        private TextView brandnametv;
        private TextView chinesenametv;
        private TextView companytv;
        private TextView genericnametv;
        private TextView schedule1tv;
        private TextView vaccinetypeandroute;
    }

    /**
     * Builds both lists up front; the adapter holds no other data, and the table cannot change
     * later because nothing adds to allItemsArrayList.
     */
    public vaccineAdapter(Context context) {
        // This ArrayAdapter constructor receives only the row layout, no item list, which is why
        // the count and item accessors below must be overridden for any row to appear.
        super(context, R.layout.vaccine_row);
        this.context = context;
        // The two calls produce two distinct ArrayList objects. filter clears itemsArrayList and
        // then copies from allItemsArrayList; if both fields referred to one list, that clear
        // would empty the source before anything could be copied back.
        this.itemsArrayList = generateData();
        this.allItemsArrayList = generateData();
    }

    /**
     * Creates a fresh list and fresh records on every call, so each caller gets its own copy that
     * shares no objects with earlier results.
     */
    private ArrayList<vaccineItem> generateData() {
        ArrayList<vaccineItem> items = new ArrayList<>();
        // Each entry takes ten arguments. The first is a running number equal to the entry's index
        // in this list, running from 0 to 57. The eighth holds several lines separated by newline
        // characters. The last two are link strings, and several entries below leave them empty.
        items.add(new vaccineItem(0 , "ActHIB" , "Haemophilus Influenzae(type b)" , "乙型流感嗜血桿菌" , "Hib" , "Sanofi" , "Inactivated Bacterial / IM" , "For 2-6mo: 4 doses. 2mo, 4mo, 6mo, 12-18mo\nFor 6-12m: 3 doses. 1st and 2nd dose 1m apart. 3rd dose at 18mo\nFor 1-5yo: single dose" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hib.html#schedule" , ""));
        items.add(new vaccineItem(1 , "Adacel" , "Tetanus, (reduced) Diphtheria, (reduced) Acellular Pertussis" , "白喉/破傷風/百日咳" , "Tdap/dTap" , "Sanofi" , "Inactivated Bacterial / IM" , "For >10yo after completion of 5-doses DTaP series: single dose\nFor 7-10yo with <4 doses of DTaP series: single dose (Catch-up)\nRepeat Td/Tdap booster every 10 years" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pert.html#schedule" , ""));
        items.add(new vaccineItem(2 , "Adacel Polio" , "Tetanus, (reduced) Diphtheria, (reduced) Acellular Pertussis, Poliovirus(type 1,2,3)" , "白喉/破傷風/百日咳/小兒麻痺" , "Tdap-IPV/dTap-IPV" , "Sanofi" , "Inactivated Bacterial / IM" , "(Not in US) For >4yo: as booster dose after completion of 4-doses DTaP/DTaP-IPV series\nFor 4-6yo: booster dose as alternative to traditional DTaP-IPV\nBooster dose of reduced dTap-IPV required at 11-12yo" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pert.html#schedule" , ""));
        items.add(new vaccineItem(3 , "Avaxim 160U" , "Hepatitis A" , "甲型肝炎" , "HepA/HAV" , "Sanofi" , "Inactivated Viral / IM" , "For ≥16yo: 2 doses. 160U/dose at 0m, 6-12m\nFor 1-15yo: use junior dose" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hepa.html#schedule" , "https://www.medicines.org.uk/emc/medicine/6206"));
        items.add(new vaccineItem(4 , "Avaxim Pediatric 80U" , "Hepatitis A" , "甲型肝炎" , "HepA/HAV" , "Sanofi" , "Inactivated Viral / IM" , "For 1-15yo: 2 doses. 80U/dose at 0m, 6-12m\nFor ≥16 yo: use adult dose" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hepa.html#schedule" , ""));
        items.add(new vaccineItem(5 , "BCG" , "Bacilli Calmette-Guerin" , "卡介苗" , "BCG" , "" , "Live Attenuated Viral / Intradermal" , "Single dose at new born (Not in every country)" , "http://www.cdc.gov/tb/topic/vaccines/default.htm" , ""));
        items.add(new vaccineItem(6 , "Boostrix" , "Tetanus, (reduced) Diphtheria, (reduced) Acellular Pertussis" , "白喉/破傷風/百日咳" , "Tdap/dTap" , "GSK" , "Inactivated Bacterial / IM" , "For >10yo after completion of 5-doses DTaP series: single dose\nFor 7-10yo with <4 doses of DTaP series: single dose (Catch-up)\nRepeat Td/Tdap booster every 10 years" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pert.html#schedule" , ""));
        items.add(new vaccineItem(7 , "Boostrix Polio" , "Tetanus, (reduced) Diphtheria, (reduced) Acellular Pertussis, Poliovirus(type 1,2,3)" , "白喉/破傷風/百日咳/小兒麻痺" , "Tdap-IPV/dTap-IPV" , "GSK" , "Inactivated Bacterial / IM" , "(Not in US) For >4yo: as booster dose after completion of 4-doses DTaP/DTaP-IPV series\nFor 4-6yo: booster dose as alternative to traditional DTaP-IPV\nBooster dose of reduced dTap-IPV required at 11-12yo" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pert.html#schedule" , "https://www.medicines.org.uk/emc/medicine/28679"));
        items.add(new vaccineItem(8 , "Cervarix" , "Human Papillomavirus(type 16,18)" , "人類乳頭瘤狀病毒/人類乳突病毒" , "2vHPV" , "GSK" , "Inactivated Viral / IM" , "Female >9yo: 3 doses. 0m, 1m, 6m\nFemale 9-14yo: 2 doses. 0m, 6m" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hpv.html#schedule" , "https://www.medicines.org.uk/emc/medicine/20204"));
        items.add(new vaccineItem(9 , "Daptacel" , "Tetanus, Diphtheria, Acellular Pertussis" , "白喉/破傷風/百日咳" , "DTaP" , "Sanofi" , "Inactivated Viral / IM" , "For 6w-6mo: 5 doses. 2mo, 4mo, 6mo, 15-18mo, 4-6yo\nBooster dose of reduced dTap required at 11-12yo\nFor >7yo: use reduced dTap instead of infanrix" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pert.html#schedule" , ""));
        items.add(new vaccineItem(10 , "Dukoral" , "Vibrio Cholerae" , "霍亂弧菌" , "" , "Johnson & Johnson" , "Recombinant Bacterial / Oral" , "For 2-6yo: 3 doses at 1 week apart. Booster every 6 months if needed\nFor >6yo and adult: 2 doses at 1 week apart. Booster every 2 years if needed" , "http://www.cdc.gov/cholera/vaccines.html" , "https://www.medicines.org.uk/emc/medicine/31272"));
        items.add(new vaccineItem(11 , "Engerix B Adult 20µg" , "Hepatitis B" , "乙型肝炎" , "HepB/HBV" , "GSK" , "Recombinant Viral / IM" , "For ≥16yo :: 3 doses of adult dose. 0m, 1m, 6m\nFor 11-15yo low risk: 2 doses of 20µg(adult dose) at 0m, 6m\nAccelerated Schedule: 4 doses. 0m, 1m, 2m, 12m" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hepb.html#schedule" , "https://www.medicines.org.uk/emc/medicine/24844"));
        items.add(new vaccineItem(12 , "Engerix B Junior 10µg" , "Hepatitis B" , "乙型肝炎" , "HepB/HBV" , "GSK" , "Recombinant Viral / IM" , "For <16yo:: 3 doses of junior dose. 0m, 1m, 6m\nFor 11-15yo low risk: 2 doses of 20µg(adult dose) at 0m, 6m" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hepb.html#schedule" , ""));
        items.add(new vaccineItem(13 , "Fluarix-Tetra" , "Influenza" , "流感" , "IIV4" , "GSK" , "Recombinant Viral / IM" , "For 6mo-3yo: use pediatric dose\nFor 3-9yo unvaccinated before: 2 doses 4 weeks apart. Revaccinate annually\nFor ≥9yo: single dose and revaccinate annually" , "http://www.cdc.gov/vaccines/pubs/pinkbook/flu.html#schedule" , "https://www.medicines.org.uk/emc/medicine/27537"));
        items.add(new vaccineItem(14 , "FluQuadri" , "Influenza" , "流感" , "IIV4" , "Sanofi" , "Recombinant Viral / IM" , "For 6mo-3yo: use pediatric dose\nFor 3-9yo unvaccinated before: 2 doses 4 weeks apart. Revaccinate annually\nFor ≥9yo: single dose and revaccinate annually" , "http://www.cdc.gov/vaccines/pubs/pinkbook/flu.html#schedule" , ""));
        items.add(new vaccineItem(15 , "FluQuadri Pediatric" , "Influenza" , "流感" , "IIV4" , "Sanofi" , "Recombinant Viral / IM" , "For 6mo-3yo unvaccinated before: 2 doses 4 weeks apart. Revaccinate annually" , "http://www.cdc.gov/vaccines/pubs/pinkbook/flu.html#schedule" , ""));
        items.add(new vaccineItem(16 , "Gardasil" , "Human Papillomavirus(type 6,11,16,18)" , "人類乳頭瘤狀病毒/人類乳突病毒" , "4vHPV" , "MSD" , "Inactivated Viral / IM" , "Female 9-45 yo: 3 doses. 0m, 2m, 6m\nMale 9-26 yo: 3 doses. 0m, 2m, 6m\nAll 9-13 yo: 2 doses. 0m, 6m" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hpv.html#schedule" , "https://www.medicines.org.uk/emc/medicine/19016"));
        items.add(new vaccineItem(17 , "Gardasil 9" , "Human Papillomavirus(type 6,11,16,18,31,33,45,52,58)" , "人類乳頭瘤狀病毒/人類乳突病毒" , "9vHPV" , "MSD" , "Inactivated Viral / IM" , "Male and Female 9-26 yo: 3 doses. 0m, 2m, 6m" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hpv.html#schedule" , ""));
        items.add(new vaccineItem(18 , "Harvix 1440U" , "Hepatitis A" , "甲型肝炎" , "HepA/HAV" , "GSK" , "Inactivated Viral / IM" , "For ≥19yo: 2 doses. 1440U/dose at 0m, 6-12m\nFor 1-18yo: use junior dose" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hepa.html#schedule" , "https://www.medicines.org.uk/emc/medicine/2041"));
        items.add(new vaccineItem(19 , "Harvix Junior 720U" , "Hepatitis A" , "甲型肝炎" , "HepA/HAV" , "GSK" , "Inactivated Viral / IM" , "For 1-18yo: 2 doses. 720U/dose at 0m, 6-12m\nFor ≥19 yo: use adult dose" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hepa.html#schedule" , "https://www.medicines.org.uk/emc/medicine/2040"));
        items.add(new vaccineItem(20 , "HBvaxPRO 10mcg" , "Hepatitis B" , "乙型肝炎" , "HepB/HBV" , "MSD" , "Recombinant Viral / IM" , "For ≥16yo :: 3 doses of adult dose. 0m, 1m, 6m\nAccelerated Schedule: 4 doses. 0m, 1m, 2m, 12m" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hepb.html#schedule" , "https://www.medicines.org.uk/emc/medicine/9847"));
        items.add(new vaccineItem(21 , "HBvaxPRO 5mcg" , "Hepatitis B" , "乙型肝炎" , "HepB/HBV" , "MSD" , "Recombinant Viral / IM" , "For <16yo:: 3 doses of junior dose. 0m, 1m, 6m\nAccelerated Schedule: 4 doses. 0m, 1m, 2m, 12m" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hepb.html#schedule" , "https://www.medicines.org.uk/emc/medicine/9850"));
        // Both link arguments are empty here, so getcdcurl and getemcurl still find this entry by
        // ID but hand an empty string to Uri.parse.
        items.add(new vaccineItem(22 , "Hexaxim" , "Tetanus, Diphtheria, Acellular Pertussis, Poliovirus(type 1,2,3), Haemophilus Influenzae(type b), Hepatitis B" , "白喉/破傷風/百日咳/小兒麻痺/乙型流感嗜血桿菌/乙型肝炎" , "DTaP-IPV-Hib-HepB" , "Sanofi" , "Inactivated Bacterial & Viral / IM" , "For 6w-3yo: 3 doses. 2mo, 4mo, 6mo\nBooster dose of DTaP-IPV required at 18mo" , "" , ""));
        items.add(new vaccineItem(23 , "Hiberix" , "Haemophilus Influenzae(type b)" , "乙型流感嗜血桿菌" , "Hib" , "GSK" , "Inactivated Bacterial / IM" , "In US, Hiberix is only approved for last booster dose\nFor 2-6mo: 4 doses. 2mo, 4mo, 6mo, 12-18mo\nFor 6-12m: 3 doses. 1st and 2nd dose 1m apart. 3rd dose at 18mo\nFor 1-5yo: single dose" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hib.html#schedule" , ""));
        items.add(new vaccineItem(24 , "Imojev" , "Japanese Encephalitis" , "日本腦炎" , "JE" , "Sanofi" , "Live Attenuated Viral / SC" , "For >1yo: single doses\nSingle dose provides protection for 5years" , "" , ""));
        items.add(new vaccineItem(25 , "Imovax Polio/Ipol" , "Poliovirus(type 1,2,3)" , "小兒麻痺" , "IPV" , "Sanofi" , "Inactivated Viral / IM(Preferred) or SC" , "For >6w child: 4 doses. 2mo, 4mo, 6-18mo, 4-6yo\n5 doses if using DTaP-IPV series\n6 doses series in some countries\nFor adult: 3 doses 0m, 1-2m, 8-12m" , "http://www.cdc.gov/vaccines/pubs/pinkbook/polio.html#schedule" , ""));
        items.add(new vaccineItem(26 , "Infanrix" , "Tetanus, Diphtheria, Acellular Pertussis" , "白喉/破傷風/百日咳" , "DTaP" , "GSK" , "Inactivated Viral / IM" , "For 6w-6mo: 5 doses. 2mo, 4mo, 6mo, 15-18mo, 4-6yo\nBooster dose of reduced dTap required at 11-12yo\nFor >7yo: use reduced dTap instead of infanrix" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pert.html#schedule" , ""));
        items.add(new vaccineItem(27 , "Infanrix-HEXA" , "Tetanus, Diphtheria, Acellular Pertussis, Poliovirus(type 1,2,3), Haemophilus Influenzae(type b), Hepatitis B" , "白喉/破傷風/百日咳/小兒麻痺/乙型流感嗜血桿菌/乙型肝炎" , "DTaP-IPV--Hib-HepB" , "GSK" , "Inactivated Bacterial & Viral / IM" , "For 6w-3yo: 3 doses. 2mo, 4mo, 6mo\nBooster dose of DTaP-IPV required at 18mo" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pert.html#schedule" , ""));
        items.add(new vaccineItem(28 , "Infanrix-IPV/Kinrix" , "Tetanus, Diphtheria, Acellular Pertussis, Poliovirus(type 1,2,3)" , "白喉/破傷風/百日咳/小兒麻痺" , "DTaP-IPV" , "GSK" , "Inactivated Bacterial & Viral / IM" , "For 6w-6yo: 5 doses. 2mo, 4mo, 6mo, 15-18mo, 4-6yo\nBooster dose of reduced dTap-IPV required at 11-12yo\nIn US, Kinrix is only licensed for the 5th booster dose at 4-6yo" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pert.html#schedule" , "https://www.medicines.org.uk/emc/medicine/14555"));
        items.add(new vaccineItem(29 , "Infanrix-IPV+Hib" , "Tetanus, Diphtheria, Acellular Pertussis, Poliovirus(type 1,2,3), Haemophilus Influenzae(type b)" , "白喉/破傷風/百日咳/小兒麻痺/乙型流感嗜血桿菌" , "DTaP-IPV--Hib" , "GSK" , "Inactivated Bacterial & Viral / IM" , "For 2mo-6mo: 4 doses. 2mo, 4mo, 6mo, 12-18mo\nBooster dose of DTaP-IPV required at 4-6yp\nBooster dose of reduced dTap-IPV required at 11-12yo" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pert.html#schedule" , "http://www.medicines.org.uk/emc/medicine/28678"));
        items.add(new vaccineItem(30 , "Menactra" , "Neisseria Meningitidis(group A,C,W135,Y)" , "腦膜炎球菌" , "MCV4/MenACWY" , "Sanofi" , "Inactivated Bacterial / IM" , "For 9-23mo: 2 doses 3months aparts\nFor 2-55yo: single dose\nBooster can be given 4 years after 1st dose for 15-55yo if needed" , "http://www.cdc.gov/vaccines/pubs/pinkbook/mening.html#schedule" , ""));
        items.add(new vaccineItem(31 , "Meningococcal A+C" , "Neisseria Meningitidis(group A,C)" , "腦膜炎球菌" , "" , "Sanofi" , "Inactivated Bacterial / IM or SC" , "For >2yo: single dose" , "http://www.cdc.gov/vaccines/pubs/pinkbook/mening.html#schedule" , ""));
        items.add(new vaccineItem(32 , "M-M-R II" , "Measles, Mumps, Rubella" , "麻疹/流行性腮腺炎/德國麻疹" , "MMR" , "MSD" , "Live Attenuated Viral / SC" , "For >1yo: 2 doses. 12-15mo, 4-6yo\nFor Adult: 2 doses 4 weeks apart" , "http://www.cdc.gov/vaccines/pubs/pinkbook/meas.html#schedule" , ""));
        items.add(new vaccineItem(33 , "Nimenrix" , "Neisseria Meningitidis(group A,C,W135,Y)" , "腦膜炎球菌" , "MCV4/MenACWY" , "GSK" , "Inactivated Bacterial / IM" , "For >1yo: single dose" , "http://www.cdc.gov/vaccines/pubs/pinkbook/mening.html#schedule" , "https://www.medicines.org.uk/emc/medicine/26514"));
        items.add(new vaccineItem(34 , "Pediacel/Pentaxim/Pentacel" , "Tetanus, Diphtheria, Acellular Pertussis, Poliovirus(type 1,2,3), Haemophilus Influenzae(type b)" , "白喉/破傷風/百日咳/小兒麻痺/乙型流感嗜血桿菌" , "DTaP-IPV--Hib" , "Sanofi" , "Inactivated Bacterial & Viral / IM" , "For 2mo-6mo: 4 doses. 2mo, 4mo, 6mo, 12-18mo\nBooster dose of DTaP-IPV required at 4-6yp\nBooster dose of reduced dTap-IPV required at 11-12yo" , "http://www.cdc.gov/vaccines/pubs/pinkbook/tetanus.html#schedule" , ""));
        items.add(new vaccineItem(35 , "Pneumo 23" , "Streptococcus Pneumoniae (23-valent)" , "肺炎鏈球菌" , "PPSV23" , "Sanofi" , "Inactivated Bacterial / IM(Preferred) or SC" , "For >2yo and at high risk: single dose\nFor >65yo: single dose\nFor >65yo: single dose if 1st dose was given before 65yo and 5yr have passed" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pneumo.html#schedule" , ""));
        items.add(new vaccineItem(36 , "Pneumovax 23" , "Streptococcus Pneumoniae (23-valent)" , "肺炎鏈球菌" , "PPSV23" , "MSD" , "Inactivated Bacterial / IM or SC" , "For >2yo and at high risk: single dose\nFor >65yo: single dose\nFor >65yo: booster dose if 1st dose was given before 65yo and 5yr have passed" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pneumo.html#schedule" , ""));
        items.add(new vaccineItem(37 , "Prevenar 13" , "Streptococcus Pneumoniae (13-valent)" , "肺炎鏈球菌" , "PCV13" , "Pfizer" , "Inactivated Bacterial / IM" , "For 6w-6mo: 4 doses. 2mo, 4mo, 6mo, 12-15mo\nFor 7-11mo: 3 doses. First 2 doses 1 month apart,then 3rd dose at 12-15mo \nFor 12-23mo. 2 doses 2 months apart\nFor 2-17yo and >50yo: single dose" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pneumo.html#schedule" , "https://www.medicines.org.uk/emc/medicine/22689"));
        items.add(new vaccineItem(38 , "Priorix" , "Measles, Mumps, Rubella" , "麻疹/流行性腮腺炎/德國麻疹" , "MMR" , "GSK" , "Live Attenuated Viral / SC" , "For >1yo: 2 doses. 12-15mo, 4-6yo\nFor Adult: 2 doses 4 weeks apart" , "http://www.cdc.gov/vaccines/pubs/pinkbook/meas.html#schedule" , "https://www.medicines.org.uk/emc/medicine/2054"));
        items.add(new vaccineItem(39 , "Priorix-Tetra" , "Measles, Mumps, Rubella, Varicella" , "麻疹/流行性腮腺炎/德國麻疹/水痘混" , "MMRV" , "GSK" , "Live Attenuated Viral / SC" , "For 1-12yo: 2 doses at least 3 months apart" , "http://www.cdc.gov/vaccines/pubs/pinkbook/varicella.html#schedule" , ""));
        items.add(new vaccineItem(40 , "ProQuad" , "Measles, Mumps, Rubella, Varicella" , "麻疹/流行性腮腺炎/德國麻疹/水痘混" , "MMRV" , "MSD" , "Live Attenuated Viral / SC" , "For 1-12yo: 2 doses at least 3 months apart" , "http://www.cdc.gov/vaccines/pubs/pinkbook/varicella.html#schedule" , ""));
        items.add(new vaccineItem(41 , "Quadracel" , "Tetanus, Diphtheria, Acellular Pertussis, Poliovirus(type 1,2,3)" , "白喉/破傷風/百日咳/小兒麻痺" , "DTaP-IPV" , "Sanofi" , "Inactivated Bacterial & Viral / IM" , "For 6w-6yo: 5 doses. 2mo, 4mo, 6mo, 15-18mo, 4-6yo\nBooster dose of reduced dTap-IPV required at 11-12yo" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pert.html#schedule" , "https://www.medicines.org.uk/emc/medicine/14555"));
        items.add(new vaccineItem(42 , "Rotarix" , "Rotavirus" , "輪狀病毒" , "RV1" , "GSK" , "Live Viral / Oral" , "For 6-24 week old: 2 doses 4 weeks aparts.\nComplete series before 24 week old" , "http://www.cdc.gov/vaccines/pubs/pinkbook/rota.html#schedule" , "https://www.medicines.org.uk/emc/medicine/17840"));
        items.add(new vaccineItem(43 , "RotaTeq" , "Rotavirus (5-valent)" , "輪狀病毒" , "RV5" , "MSD" , "Live Viral / Oral" , "For 6-32 week old: 3 doses 4-10 weeks aparts\nComplete before 32 week old" , "http://www.cdc.gov/vaccines/pubs/pinkbook/rota.html#schedule" , ""));
        items.add(new vaccineItem(44 , "Stamaril/YF-VAX" , "Yellow Fever" , "黃熱" , "YF" , "Sanofi" , "Live Attenuated Viral / SC(Preferred) or IM" , "For >9mo-60yo: single dose\nFor 6-8mo and ≥60 years: single dose with precautions\nBooster every 10 years if needed" , "http://wwwnc.cdc.gov/travel/yellowbook/2016/infectious-diseases-related-to-travel/yellow-fever" , "https://www.medicines.org.uk/emc/medicine/9846"));
        items.add(new vaccineItem(45 , "Tetatox" , "Tetanus Toxoid" , "破傷風" , "ATT" , "InterVax" , "Inactivated Bacterial Toxoids / IM" , "For all subjects: 3 doses. 0m, 1m, 6m\nProphylasix after non-clean wound injury if >5 years since last dose\nProphylasix after clean wound injury if >10 years since last dose " , "http://www.cdc.gov/vaccines/pubs/pinkbook/tetanus.html#schedule" , ""));
        items.add(new vaccineItem(46 , "Tetavax" , "Tetanus Toxoid" , "破傷風" , "ATT" , "Sanofi" , "Inactivated Bacterial Toxoids / IM" , "For all subjects: 3 doses. 0m, 1m, 6m\nProphylasix after non-clean wound injury if >5 years since last dose\nProphylasix after clean wound injury if >10 years since last dose " , "http://www.cdc.gov/vaccines/pubs/pinkbook/tetanus.html#schedule" , ""));
        items.add(new vaccineItem(47 , "Tetraxim" , "Tetanus, Diphtheria, Acellular Pertussis, Poliovirus(type 1,2,3)" , "白喉/破傷風/百日咳/小兒麻痺" , "DTaP-IPV" , "Sanofi" , "Inactivated Bacterial & Viral / IM" , "For 6w-6yo: 5 doses. 2mo, 4mo, 6mo, 15-18mo, 4-6yo\nBooster dose of reduced dTap-IPV required at 11-12yo" , "http://www.cdc.gov/vaccines/pubs/pinkbook/pert.html#schedule" , ""));
        items.add(new vaccineItem(48 , "Twinrix Adult" , "Hepatitis A, Hepatitis B" , "甲型肝炎/乙型肝炎" , "HepA-HepB/HBV-HAV" , "GSK" , "Inactivated/Recombinant Viral / IM" , "For ≥16yo: 3 doses using Twinrix Adult 1ml per dose. 0m, 1m, 6m\nAccelerated Schedule: 4 doses. 0w, 1w, 3w, 12m" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hepa.html#schedule" , "https://www.medicines.org.uk/emc/medicine/2061"));
        items.add(new vaccineItem(49 , "Twinrix Junior/Twinrix Paediatric" , "Hepatitis A, Hepatitis B" , "甲型肝炎/乙型肝炎" , "HepA-HepB/HBV-HAV" , "GSK" , "Inactivated/Recombinant Viral / IM" , "For 1-15yo: 3 doses using Twinrix Junior/Paediatric 0.5ml per dose. 0m, 1m, 6m" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hepa.html#schedule" , "https://www.medicines.org.uk/emc/medicine/2062"));
        items.add(new vaccineItem(50 , "Typhim Vi" , "Typhoid" , "傷寒" , "" , "Sanofi" , "Inactivated Bacterial / IM" , "For >2yo: single dose\nBooster every 2-3 years if needed" , "http://wwwnc.cdc.gov/travel/yellowbook/2016/infectious-diseases-related-to-travel/typhoid-paratyphoid-fever" , "https://www.medicines.org.uk/emc/medicine/6186"));
        items.add(new vaccineItem(51 , "Vaqta Adult" , "Hepatitis A" , "甲型肝炎" , "HepA" , "MSD" , "Inactivated Viral / IM" , "For ≥19yo: 2 doses. 160U/dose at 0m, 6-12m\nFor 1-18yo: use junior dose" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hepa.html#schedule" , "https://www.medicines.org.uk/emc/medicine/6210"));
        items.add(new vaccineItem(52 , "Vaqta Paediatric" , "Hepatitis A" , "甲型肝炎" , "HepA" , "MSD" , "Inactivated Viral / IM" , "For 1-18yo: 2 doses. 80U/dose at 0m, 6-12m\nFor ≥19 yo: use adult dose" , "http://www.cdc.gov/vaccines/pubs/pinkbook/hepa.html#schedule" , "https://www.medicines.org.uk/emc/medicine/6211"));
        items.add(new vaccineItem(53 , "Varilrix" , "Varicella Zoster" , "水痘" , "VAR" , "GSK" , "Live Attenuated Viral / SC" , "For >1yo: 2 doses. 12-15mo, 4-6yo(at least 6 weeks apart)" , "http://www.cdc.gov/vaccines/pubs/pinkbook/varicella.html#schedule" , "https://www.medicines.org.uk/emc/medicine/9787"));
        items.add(new vaccineItem(54 , "Varivax" , "Varicella Zoster" , "水痘" , "VAR" , "MSD" , "Live Attenuated Viral / SC" , "For >9mo-12yo: 2 doses. 12-15mo, 4-6yo(at least 3 months apart)\nFor >13yo: 2 doses at least 4 weeks apart" , "http://www.cdc.gov/vaccines/pubs/pinkbook/varicella.html#schedule" , "https://www.medicines.org.uk/emc/medicine/15264"));
        items.add(new vaccineItem(55 , "Verorab/Imovax Rabies" , "Rabies" , "瘋狗症/狂犬病" , "" , "Sanofi" , "Inactivated Viral / IM" , "Pre-exposure: 3 doses. day 0, 7, 28. Booster at 1 year and every 5 years thereafter if needed\nPost-exposure(Vaccinated before): 2 doses 3 days apart\nPost-exposure(Unvaccinated or >5 years after vaccination): 5 doses day0, 3, 7, 14, 28 with rabies immune globulin if needed" , "http://wwwnc.cdc.gov/travel/yellowbook/2016/infectious-diseases-related-to-travel/rabies" , ""));
        items.add(new vaccineItem(56 , "ViVAXIM" , "Typhoid, Hepatitis A" , "傷寒/甲型肝炎" , "" , "Sanofi" , "Inactivated Bacterial  & Viral / IM" , "For 16yo: single dose\nBooster every 3 years if needed\nFor primary immunization of Hep A, booster of Hep A should be administered at 6-36m" , "http://wwwnc.cdc.gov/travel/yellowbook/2016/infectious-diseases-related-to-travel/typhoid-paratyphoid-fever" , ""));
        items.add(new vaccineItem(57 , "Zostavax" , "Varicella Zoster" , "帶狀疱疹" , "HZV" , "MSD" , "Live Attenuated Viral / SC" , "For >50yo: single dose" , "http://www.cdc.gov/vaccines/pubs/pinkbook/varicella.html#schedule" , "https://www.medicines.org.uk/emc/medicine/25927"));
        // Returns the list in insertion order; that order is also the order filter results keep.
        return items;
    }

    /**
     * Reflects the current filter, so the list view shows only the matching rows and becomes empty
     * when a search matches nothing.
     */
    public int getCount() {
        return this.itemsArrayList.size();
    }

    /**
     * The position is relative to the filtered list. ArrayList.get throws
     * IndexOutOfBoundsException for a position outside 0..getCount()-1.
     */
    public vaccineItem getItem(int position) {
        return this.itemsArrayList.get(position);
    }

    /**
     * The value comes from the record itself rather than from the position. For example, after a
     * search for "rota" only the entries at table indexes 42 and 43 remain, now at positions 0 and
     * 1. Position 0 then reports that entry's own ID, so the lookup methods still find the right
     * record.
     */
    public long getItemId(int position) {
        return getItem(position).getItemID();
    }

    /**
     * Binds one row: it reuses the recycled view and its holder when one is supplied, then writes
     * every field of the record at this position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Fetched on every call, although it is only needed when a new row must be inflated.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means there is no row to recycle. Inflating with attachToRoot set to
        // false applies the parent's layout parameters but leaves adding the row to the list view,
        // which does its own attaching.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vaccine_row, parent, false);
            vh = new ViewHolder();
            vh.brandnametv = convertView.findViewById(R.id.vaccinebrand);
            vh.genericnametv = convertView.findViewById(R.id.vaccinegeneric);
            vh.chinesenametv = convertView.findViewById(R.id.chinesename);
            vh.companytv = convertView.findViewById(R.id.company);
            vh.schedule1tv = convertView.findViewById(R.id.schedule1);
            vh.abbreviation = convertView.findViewById(R.id.abbreviation);
            vh.vaccinetypeandroute = convertView.findViewById(R.id.vaccinetypeandroute);
            // The tag carries the holder, so a later call that receives this same view as
            // convertView can skip the lookups.
            convertView.setTag(vh);
        } else {
            // The cast holds because every row this adapter hands out was created by the branch
            // above, with a ViewHolder as its tag.
            vh = (ViewHolder) convertView.getTag();
        }
        // Anchors the type/route text directly under the generic name view.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These parameters carry only this one rule. Applying them therefore replaces whatever
        // placement and margins the layout file gave the type/route view.
        p.addRule(RelativeLayout.BELOW, R.id.vaccinegeneric);
        // Same element that getItem(position) returns; the position is read against the filtered
        // list.
        vaccineItem di = this.itemsArrayList.get(position);
        vh.brandnametv.setText(di.getBrandname());
        vh.genericnametv.setText(di.getGenericname());
        // getLanguage yields the bare language code, so every Chinese locale takes this branch
        // whatever its region. In that case only the Chinese name is filled in and the type/route
        // view keeps its layout-file placement. Otherwise the Chinese name view is never written,
        // and the type/route view is moved under the generic name. The default locale is read on
        // every bind, so a language change affects rows bound after it.
        if (Locale.getDefault().getLanguage().contains("zh")) {
            vh.chinesenametv.setText(di.getChinesename());
        } else {
            // A new parameter object is built and applied on every non-Chinese bind, including
            // binds of recycled rows that already have it.
            vh.vaccinetypeandroute.setLayoutParams(p);
        }
        // These fields are set on every bind, whichever branch ran, because a recycled row still
        // shows the text of the record it last displayed.
        vh.companytv.setText(di.getCompany());
        vh.schedule1tv.setText(di.getSchedule1());
        vh.abbreviation.setText(di.getAbbreviation());
        vh.vaccinetypeandroute.setText(di.getVaccinetypeandroute());
        return convertView;
    }

    /**
     * Rebuilds the visible list from the full table, keeping each record where any of six text
     * fields contains the query, ignoring case.
     */
    public void filter(String charText) {
        // A null query throws NullPointerException here, before the visible list is touched. The
        // query and the fields below are lowercased with the same default locale, so "HEP" and
        // "hep" give the same result.
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first makes each call independent of the previous search: narrowing from "he"
        // to "hep" starts again from the full table, not from the earlier result.
        this.itemsArrayList.clear();
        // Only an exactly empty query restores everything. Whitespace is not trimmed, so a single
        // space keeps just the records with a space in one of the searched fields.
        if (charText.length() == 0) {
            this.itemsArrayList.addAll(this.allItemsArrayList);
        } else {
            // Walks the full table in order, so matches keep their table order and hidden records
            // can reappear.
            for (vaccineItem di : this.allItemsArrayList) {
                // Six fields are joined with OR. The schedule text and both link fields are not
                // searched. Short-circuit evaluation stops at the first hit, so a record is added
                // once even when several fields match. Lowercasing leaves CJK characters
                // unchanged, so a query typed in Chinese matches as a plain substring.
                if (di.getGenericname().toLowerCase(Locale.getDefault()).contains(charText) || di.getBrandname().toLowerCase(Locale.getDefault()).contains(charText) || di.getAbbreviation().toLowerCase(Locale.getDefault()).contains(charText) || di.getChinesename().toLowerCase(Locale.getDefault()).contains(charText) || di.getCompany().toLowerCase(Locale.getDefault()).contains(charText) || di.getVaccinetypeandroute().toLowerCase(Locale.getDefault()).contains(charText)) {
                    this.itemsArrayList.add(di);
                }
            }
        }
        // Makes any bound list view re-query getCount and getView, so the new subset appears.
        notifyDataSetChanged();
    }

    /**
     * Scans the full table rather than the visible list, so an ID from a row shown under any
     * filter resolves. The first record with a matching ID wins, and null comes back only when no
     * record has that ID.
     */
    public Uri getcdcurl(long itemid) {
        for (vaccineItem item : this.allItemsArrayList) {
            if (item.getItemID() == itemid) {
                // The stored string is handed to Uri.parse as is. An entry with an empty link
                // field still goes through this path rather than returning null.
                return Uri.parse(item.getCdclink());
            }
        }
        return null;
    }

    /**
     * Same lookup as getcdcurl, but over the second link field, which many entries leave empty.
     */
    public Uri getemcurl(long itemid) {
        for (vaccineItem item : this.allItemsArrayList) {
            if (item.getItemID() == itemid) {
                // As with getcdcurl, an empty stored string is still parsed; the null result is
                // kept for an ID that matches no record.
                return Uri.parse(item.getEmcwebsite());
            }
        }
        return null;
    }

    /**
     * Returns the record's brand name text unchanged, found by the same full-table scan, or null
     * when no ID matches.
     */
    public String getSearchNameForGoogle(long itemid) {
        for (vaccineItem item : this.allItemsArrayList) {
            if (item.getItemID() == itemid) {
                return item.getBrandname();
            }
        }
        return null;
    }

    /**
     * Builds a web-search address for the record's brand name, using the same full-table ID scan
     * as the other lookups.
     */
    public Uri geturl(long itemid) {
        for (vaccineItem item : this.allItemsArrayList) {
            if (item.getItemID() == itemid) {
                // The brand name is appended directly after the query parameter, so spaces, digits
                // and slashes in names such as the entry at index 3 go into the address exactly as
                // stored.
                return Uri.parse("https://www.google.com/search?newwindow=1&q=" + item.getBrandname());
            }
        }
        // Null means no record carries this ID, so callers need to check for it before using the
        // result as an address.
        return null;
    }
}
