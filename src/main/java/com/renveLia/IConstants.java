/*
 * Shared constants: service endpoints and namespace, storage directory names, file-extension
 * lists, menu titles, database table names and preference keys. Fields in an interface are
 * implicitly public, static and final, so each value is fixed at compile time.
 */
package com.renveLia;

public interface IConstants {


    String PASSWORD = "PASSWORD_PLACEHOLDER";
    String USERNAME = "demo.user";
    String personId = "364484";
    String presentsPath = "";

    String SERVICE_URL = "http://appservices.example-host.example/DemoService.asmx?wsdl";
    String TWITTER_SERVICE_URL = "http://m.services.example-host.example/MobileConferenceUrlService.asmx?wsdl";
    String NAMESPACE = "http://tempuri.org/";

    String DIR_NAME = "DIRECTORY";
    String MENU_DIR_NAME = "menuIcons/";
    String OPTIONIMAG_DIR_NAME = "OptionsImgs/";

    String galleryDirName = "gallery/";

    String speakerDirName = "speakers/";
    String attendeeDirName = "attendees/";
    String sponsorDirName = "sponsors/";
    String companyDirName = "companies/";

    // -------------------------------- URL IMAGES LIST
    // -----------------------------

    String imagesListName = "IMAGESLIST";
    String imagesOptionsListName = "OPTIONSIMAGESLIST";
    /**
     * Extensions are lower-case with a leading dot, so a file name must be lower-cased before it
     * is matched against them.
     */
    String[] imgeExtns = {".jpg", ".jpeg", ".png", ".gif", ".bmp"};
    String[] downFileExtns = {".doc", ".docx", ".odt", ".txt", ".ppt",
            ".pptx", ".pps", ".ppsx", ".xls", ".xlsx", ".pdf", ".rtf", ".csv", ".xml", ".css"};


    /**
     * 2 × 1024 × 1024 = 2,097,152 bytes.
     */
    int PRES_DOWN_SIZE = (1024 * 1024) * 2; // 2 MB

    // ------------------------- MENU TITLES ---------------------------------
    String MENU_HOME = "Home";
    String MENU_AGENDA = "Agenda";
    String MENU_SOCIALMEDIA = "Social Media";
    String MENU_PRESENTATIONS = "Presentations";
    /**
     * MENU_ATTENDEES and MENU_FACULTY share the value "Profiles", so a title comparison cannot
     * tell them apart.
     */
    String MENU_ATTENDEES = "Profiles";
    String MENU_SPONSORS = "Sponsors";
    String MENU_EXHIBITORS = "Exhibitors";
    String MENU_SPEAKERS = "Speakers";
    String MENU_FACULTY = "Profiles";
    String MENU_ABSTRACTS = "Abstracts";
    String MENU_ALERTS = "Alerts";
    String MENU_MYNOTES = "My Notes";
    /**
     * FloorPlanList uses this as its default key and compares it ignoring case to choose between
     * the FloorPlan and MiscData tables.
     */
    String MENU_FLOORPLAN = "Floor Plan";
    String MENU_FAQ = "FAQ's";
    String MENU_AROUNDME = "Around Me";
    String MENU_ATTENDEELIST = "AttendeeList";
    String MENU_SCAN = "Scan QR/Bar Code";

    /*------------------------ TABLE NAMES ------------------------------*/

    String TU_MENU = "Menu";
    /**
     * Table names, such as the ones FloorPlanList passes to isDataUpdatedByTabName.
     */
    String TU_AGENDA = "Agenda";
    String TU_ABSTRACTS = "Abstracts";
    String TU_PRESENTATIONS = "Presentations";
    String TU_SPONSORS = "Sponsors";
    String TU_EXHIBITORS = "Exhibitors";
    String TU_SPEAKERS = "Speakers";
    String TU_ATTENDEES = "Attendees";
    String TU_FAQS = "FAQS";
    String TU_FLOORPLAN = "FloorPlan";
    String TU_AGENDA_PRESENTATIONS = "AgendaPresentations";
    String TU_AGENDA_SPEAKERS = "AgendaSpeakers";
    String TU_AGENDA_SPONCERS = "AgendaSponsor";
    String TU_AGENDA_ABSTRACTS = "AgendaAbstracts";
    String TU_MISCDATA = "MiscData";

    String KEY_SPONSORLOGO = "SponsorLogo";

    String LAUNCH_PREFERENCES = "launch_pref";
    String LAUNCH_COUNT = "launch_count";

    int INDEX_DIFFERENCE = 15;
    int INDEX_DIFFERENCE_PEOPLE = 10000;

    // ---------------- TRACKSFILTER ------------------------------

    String TRACKSFILTER = "TRACKSFILTER";

    String FACULTY = "Faculty";
    String PRESENTATION = "presentation";
    String SPEAKER = "speaker";
    /**
     * ATTENDEE holds the same value as FACULTY.
     */
    String ATTENDEE = "Faculty";
    String EXHIBITOR = "exhibitor";
    String SESSION = "Session";
    String JUJAMAAPPS = "Back to Events";
}
