/*
 * Stores values in an Android Parcel as numbered fields and reads them back, with a size int and
 * an id int in front of each field. Writing goes through p, which first closes the previous field
 * with a() and then opens the next one. a() fills in the open field's size once its data has been
 * written. Reading goes through i, which jumps from one field header to the next using the stored
 * sizes, keeping the next header position in j and the last id read in k. It stops at the limit g.
 */
package c.w;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class b_2 extends a {
    /**
     * Maps each field id to the parcel position of its size placeholder, which a() reads back to
     * fill in the size.
     */
    public final SparseIntArray d_4 = new SparseIntArray();
    /**
     * The field open for writing; -1 means none, so the first call to a() changes nothing.
     */
    public int i = -1;
    public int j = 0;
    public int k = -1;
    public final Parcel e;
    public final int f;
    public final int g;
    public final String h;

    @Override
    public void p(int field) {
        a();
        this.i = field;
        d_4.put(field, e.dataPosition());
        // a() later overwrites this placeholder with the field's size, counted from here: a header
        // at 100 whose data ends at 120 gets 20, so a reader that adds 20 lands on the next
        // header.
        e.writeInt(0);
        e.writeInt(field);
    }

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new c.e.a<String, Method>(),
                new c.e.a<String, Method>(), new c.e.a<String, Class>());
    }

    public b_2(Parcel parcel, int start, int end, String prefix, c.e.a<String, Method> readCache,
            c.e.a<String, Method> writeCache, c.e.a<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.e = parcel;
        this.f = start;
        this.g = end;
        j = start;
        this.h = prefix;
    }

    // Writes the size of the open field back into the placeholder in front of it.
    @Override
    public void a() {
        int field = this.i;
        if (field >= 0) {
            int fieldStart = d_4.get(field);
            int dataPosition = e.dataPosition();
            e.setDataPosition(fieldStart);
            e.writeInt(dataPosition - fieldStart);
            e.setDataPosition(dataPosition);
        }
    }

    @Override
    public a b() {
        Parcel parcel = this.e;
        int next = this.j;
        // The nested instance shares the parcel and all three caches, and ends at the next unread
        // header, or at this instance's end g while j is still at its start f.
        return new b_2(parcel, parcel.dataPosition(), next == f ? g : next, h + "  ", a_4, b, c);
    }

    @Override
    public boolean f() {
        return e.readInt() != 0;
    }

    @Override
    public byte[] g() {
        // A length of -1 stands for null, as written by r().
        int length = e.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        e.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    // Skips ahead field by field until the requested one is found or passed.
    @Override
    public boolean i(int field) {
        while (true) {
            int next = this.j;
            int end = this.g;
            boolean found = true;
            if (next >= end) {
                // At the end, the result depends only on whether the last header read was the
                // requested field.
                return this.k != field ? false : found;
            }
            int current = this.k;
            if (current == field) {
                return true;
            }
            // Ids are compared as strings, not as numbers: with k at 10 and field 9, "10" sorts
            // before "9", so the scan goes on instead of stopping.
            if (String.valueOf(current).compareTo(String.valueOf(field)) > 0) {
                return false;
            }
            e.setDataPosition(this.j);
            int size = e.readInt();
            this.k = e.readInt();
            // Adding the stored size to j skips the field body without reading it.
            this.j += size;
        }
    }

    @Override
    public int j() {
        return e.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        return e.readParcelable(b_2.class.getClassLoader());
    }

    @Override
    public String n() {
        return e.readString();
    }

    @Override
    public void q(boolean value) {
        e.writeInt(value ? 1 : 0);
    }

    @Override
    public void r(byte[] bytes) {
        if (bytes != null) {
            e.writeInt(bytes.length);
            e.writeByteArray(bytes);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    public void s(CharSequence sequence) {
        TextUtils.writeToParcel(sequence, e, 0);
    }

    @Override
    public void t(int value) {
        e.writeInt(value);
    }

    @Override
    public void u(Parcelable parcelable) {
        e.writeParcelable(parcelable, 0);
    }

    @Override
    public void v(String value) {
        e.writeString(value);
    }
}
