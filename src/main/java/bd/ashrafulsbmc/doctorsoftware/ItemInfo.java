package bd.ashrafulsbmc.doctorsoftware;

public class ItemInfo {
    String label;
    String subtitle;
    int count;
    String title;
    String note;
    int position;

    boolean selected = false;

    /**
     * The list argument is unused. Fields keep their defaults and selected starts false.
     */
    public ItemInfo(ItemList list) {}
}
