/*
 * Names the kinds of tab content, from lists and contacts to audio, video, image and mail.
 */
package cleo.gta.san.new_.db.enumerations;

public enum TypeTab {
    LIST,
    CONTACTS,
    SINGLEPAGE,
    RSS,
    AUDIO,
    VIDEO,
    IMAGE,
    MAIL
}
