package de.zenlatro.core.network.helper;

import com.objectdb.spi.OMember;
import com.objectdb.spi.OReader;
import com.objectdb.spi.OType;
import com.objectdb.spi.OWriter;
import com.objectdb.spi.SignedType;
import com.objectdb.spi.TrackableUserType;
import com.objectdb.spi.Tracker;

import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.StringHelper;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;

import javax.jdo.annotations.Index;
import javax.persistence.Embeddable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ZenlatroUID")
@XmlAccessorType(XmlAccessType.FIELD)
@Embeddable
@Index(members = { ZenlatroUID.SODA_UID, ZenlatroUID.SODA_UDB })
public class ZenlatroUID implements Serializable, TrackableUserType, SignedType {

	public static final long FIX_UDB_BH = 11L;
	private static final long serialVersionUID = 1L;
	// Shared instance returned by NullID and GetZenlatroUID; callers must not modify it through the
	// static setters, or every null id changes.
	private static final ZenlatroUID NULL_ID = new ZenlatroUID(0L, 0L);

	public static final String SODA_UID = "m_uid";
	public static final String SODA_UDB = "m_udb";

	@Index
	long m_uid;
	@Index
	long m_udb;


	/**
	 * create from XML
	 * @param u_text
	 * @return
	 */
	public static ZenlatroUID GetUIDFromText(final String u_text) {
		// Null and empty text both map to the NULL ID; GetUIDFromXText and GetUIDFromPlaintext
		// only check for null.
		if (u_text == null ||u_text.isEmpty()) {
			return ZenlatroUID.NullID();
		}
		final String uid_part = StringHelper.GetTag(u_text, "uid");
		final String udb_part = StringHelper.GetTag(u_text, "udb");
		return new ZenlatroUID(StringHelper.LongExt(uid_part), StringHelper.LongExt(udb_part));
	}


	/**
	 * create from [item]
	 * @param u_text
	 * @return
	 */
	public static ZenlatroUID GetUIDFromXText(final String u_text) {
		if (u_text == null) {
			return ZenlatroUID.NullID();
		}
		final String uid_part = StringHelper.GetXTag(u_text, "uid");
		final String udb_part = StringHelper.GetXTag(u_text, "udb");
		return new ZenlatroUID(StringHelper.LongExt(uid_part), StringHelper.LongExt(udb_part));
	}

	/**
	 * create from uid123udb5456end
	 * @param u_text
	 * @return
	 */
	public static ZenlatroUID GetUIDFromPlaintext(final String u_text) {
		if (u_text == null) {
			return ZenlatroUID.NullID();
		}
		final int uid_pos = u_text.indexOf("uid");
		final int udb_pos = u_text.indexOf("udb");
		final int end_pos = u_text.indexOf("end");
		// All three markers must be present; they are searched from the start, so a number
		// containing none of these letters is required, and if "udb" comes before "uid" substring
		// throws StringIndexOutOfBoundsException, which is not caught here.
		if (uid_pos < 0 || udb_pos < 0 || end_pos < 0) {
			return ZenlatroUID.NullID();
		}
		try {
			// Each marker is three characters long, hence the offset of 3.
			final String uid_part = u_text.substring(uid_pos + 3, udb_pos);
			final String udb_part = u_text.substring(udb_pos + 3, end_pos);
			return new ZenlatroUID(StringHelper.Long(uid_part), StringHelper.Long(udb_part));
		} catch (final ZenlatroParseException e) {
			// unparsable numbers yield the NULL ID
		}
		return ZenlatroUID.NullID();
	}


	/**
	 * IsNotNull
	 * @param uid
	 * @return
	 */
	public static boolean IsNotNull(final ZenlatroUID uid) {
		return !IsNull(uid);
	}


	/**
	 * IsNull
	 * @param uid
	 * @return
	 */
	public static boolean IsNull(final ZenlatroUID uid) {
		// Only the uid part decides nullness, so an id with uid 0 and a non-zero udb counts as
		// null, while uid 5 with udb 0 is not null but also not valid.
		return uid == null || __odbGet_m_uid(uid) == 0L;
	}


	/**
	 * Checks whether both the uid and the udb part are non-zero.
	 * @return true if valid
	 */
	public boolean IsValid() {
		return IsValid(this);
	}

	/**
	 * Checks whether the given id is not null and both its uid and udb part are non-zero.
	 * @return true if valid
	 */
	public static boolean IsValid(final ZenlatroUID uid) {
		return uid != null && __odbGet_m_uid(uid) != 0L && __odbGet_m_udb(uid) != 0L;
	}


/**
	 * NullID
	 * @return the NULL ID. Note: IsValid() of this object will return false.
	 */
	public static ZenlatroUID NullID() {
		return ZenlatroUID.NULL_ID;
	}


/**
	 * Checks whether the given id is valid and its udb part is FIX_UDB_BH.
	 * @param uid
	 * @return
	 */
	public static boolean IsFixUDB_BH(final ZenlatroUID uid) {
		return IsValid(uid) && uid.GetUDBPart() == ZenlatroUID.FIX_UDB_BH;

	}

	/**
	 * Constructor that creates an empty ID fragment with no unique entity ID (No valid UID)
	 */
	public ZenlatroUID() {
		__odbSet_m_uid(this, 0L);
		__odbSet_m_udb(this, 0L);
	}

	public ZenlatroUID(final long v_uid, final long v_udb) {
		// Fields are zeroed before the real values are set, so the tracker sees two modifications
		// per member.
		__odbSet_m_uid(this, 0L);
		__odbSet_m_udb(this, 0L);
		__odbSet_m_uid(this, v_uid);
		__odbSet_m_udb(this, v_udb);
	}

	public ZenlatroUID(final ZenlatroUID zenlatro_uid) {
		__odbSet_m_uid(this, 0L);
		__odbSet_m_udb(this, 0L);
		// A null source leaves both parts zero, giving an id equal to the NULL ID.
		if (zenlatro_uid != null) {
			__odbSet_m_uid(this, __odbGet_m_uid(zenlatro_uid));
			__odbSet_m_udb(this, __odbGet_m_udb(zenlatro_uid));
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ZenlatroUID other = (ZenlatroUID) obj;
		// Fields are read through the tracked getters so a lazily loaded persistent instance is
		// filled in before comparing.
		if (this.__odbGet_m_udb(this) != __odbGet_m_udb(other))
			return false;
		if (this.__odbGet_m_uid(this) != __odbGet_m_uid(other))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Same folding of each long as Long.hashCode, combined with prime 31; must stay consistent
		// with equals, which compares both parts.
		result = prime * result + (int) (__odbGet_m_udb(this) ^ (__odbGet_m_udb(this) >>> 32));
		result = prime * result + (int) (__odbGet_m_uid(this) ^ (__odbGet_m_uid(this) >>> 32));
		return result;
	}

	/**
	 * use this string for storage purposes only!
	 */
	public String GetFileNameFromUID() {
		return String.format("%s_%s", __odbGet_m_uid(this), __odbGet_m_udb(this));
	}


	/**
	 * use this string for storage purposes only! e.g. File-ID aus der ZenlatroUID
	 */
	public String GetFilePrefix() {
		// No separator between the parts, so uid 12 with udb 3 and uid 1 with udb 23 both give
		// "123"; different ids can share a prefix.
		return String.format("%s%s", __odbGet_m_uid(this), __odbGet_m_udb(this));
	}


	public String GetShortFilePrefix() {
		// Derived from the 32-bit hashCode, so distinct ids can collide. A negative hash such as
		// -5 yields "0-5".
		final long hash = this.hashCode();
		if (hash < 0) {
			return "0"+hash;
		}else {
			return Long.toString(hash);
		}
	}
	/**
	 * use this for storage purposes
	 */
	public String GetTextFromUID() {
		return String.format("<uid>%s</uid><udb>%s</udb>", __odbGet_m_uid(this), __odbGet_m_udb(this));
	}


	/**
	 * use this for storage purposes. e.g. [uid]...[/uid]
	 */
	public  String GetXTextFromUID() {
		return String.format("[uid]%s[/uid][udb]%s[/udb]", __odbGet_m_uid(this), __odbGet_m_udb(this));
	}


	/**
	 * use this for storage purposes e.g. uid<m_uid>udb<m_udb>end
	 */
	public String GetPlaintextFromUID() {
		return String.format("uid%sudb%send", __odbGet_m_uid(this), __odbGet_m_udb(this));
	}

	public String GetTextUDBPart() {
		return StringHelper.Long(__odbGet_m_udb(this));
	}

	public String GetTextUIDPart() {
		return StringHelper.Long(__odbGet_m_uid(this));
	}

	/**
	 * GetUDBPart
	 * @return m_udb
	 */
	public long GetUDBPart() {
		return __odbGet_m_udb(this);
	}


	/**
	 * GetUIDPart
	 * @return m_uid
	 */
	public long GetUIDPart() {
		return __odbGet_m_uid(this);
	}


	/**
	 * IsNotNull
	 * @return the result
	 */
	public boolean IsNotNull() {
		return !this.IsNull();
	}


	/**
	 * IsNull
	 * @return the result
	 */
	public boolean IsNull() {
		return ZenlatroUID.IsNull(this);
	}


	@Override
	public String toString() {
		return String.format("{\"m_uid\":%s,\"m_udb\":%s}", __odbGet_m_uid(this), __odbGet_m_udb(this));
	}


	/**
	 * GetZenlatroUID
	 * @param uid
	 * @return uid oder NULL wenn null übergeben wurde
	 */
	public static ZenlatroUID GetZenlatroUID(final ZenlatroUID uid) {
		if (uid == null) {
			return NULL_ID;
		}
		return uid;
	}


	/**
	 * IsUIDText
	 * @param u_text
	 * @return true if the text has the form uid...udb...end
	 */
	public static boolean IsUIDText(final String u_text) {
		// Throws NullPointerException on null input, unlike the GetUIDFrom... parsers.
		return u_text.startsWith("uid") && u_text.contains("udb") && u_text.endsWith("end");
	}

	/**
	 * GetBigUID
	 * @return
	 */
	public BigInteger GetBigUID() {
		return ZenlatroUID.GetZenlatroBigUID(this);
	}


	/**
	 * Construct BigUID from unique id fragment. You may use this to serialize the unique id in a TransferSync object.
	 * @param uid (unique entity ID)
	 * @return 128 bit unique BigInteger
	 */
	public static BigInteger GetZenlatroBigUID(final ZenlatroUID uid) {
		if (uid == null) {
			return BigInteger.ZERO;
		}
		// The udb part fills the upper 64 bits and the uid part the lower 64; a negative uid
		// sign-extends through the upper bits, so the or with the shifted udb can differ from a
		// plain concatenation. Example: udb 1, uid 2 gives 2^64 + 2.
		return BigInteger.valueOf(__odbGet_m_udb(uid)).shiftLeft(64).or(BigInteger.valueOf(__odbGet_m_uid(uid)));
	}

	/**
	 * Construct ObjectUUID from BigUID. You may use this to serialize the unique id in a TransferSync object.
	 * @param buid BigUID 128 Bit
	 * @return ZenlatroUID Reference without managed-entity part
	 */
	public static ZenlatroUID GetZenlatroUID(final BigInteger buid) {
		if (buid == null) {
			return ZenlatroUID.NullID();
		}
		// longValue keeps only the low 64 bits, so values wider than 128 bits lose their upper
		// bits silently.
		final long uid = buid.longValue();
		final long udb = buid.shiftRight(64).longValue();
		return new ZenlatroUID(uid, udb);
	}


	/**
	 * IsNullBUID
	 * @param buid
	 * @return true if null or zero
	 */
	public static boolean IsNullBUID(final BigInteger buid) {
		return buid == null ||buid.equals(BigInteger.ZERO);
	}
	//  Internal traceability that allows to optiminze the values handling in ODB
	protected transient Tracker __odbTracker;
	public static final long __odbVersionCrc = 5431789155213340667L;

	public void __odbSetTracker(Tracker tracker){
		this.__odbTracker = tracker;
	}

	public Tracker __odbGetTracker(){
		return this.__odbTracker;
	}

	public TrackableUserType __odbNewInstance(){
		return new ZenlatroUID();
	}

	private void writeObject(ObjectOutputStream s) throws IOException{
		// Notifies the tracker before default serialization so the fields hold their loaded values
		// when written.
		if (__odbTracker != null) __odbTracker.beforeAccess(-1);
		s.defaultWriteObject();
	}

	public static void __odbSet_m_uid(ZenlatroUID __this, long m_uid){
		// When a tracker accepts the change, afterModify is called so the persistence layer
		// records the member as dirty; member index 0 is m_uid, 1 is m_udb.
		if (__this.__odbTracker != null && __this.__odbTracker.beforeModifyMember(0)) {
			__this.m_uid = m_uid;
			__this.__odbTracker.afterModify();
		} else {
			__this.m_uid = m_uid;
		}
	}

	public static long __odbGet_m_uid(ZenlatroUID __this){
		if (__this.__odbTracker != null) __this.__odbTracker.beforeAccess(0);
		return __this.m_uid;
	}

	public static void __odbSet_m_udb(ZenlatroUID __this, long m_udb){
		if (__this.__odbTracker != null && __this.__odbTracker.beforeModifyMember(1)) {
			__this.m_udb = m_udb;
			__this.__odbTracker.afterModify();
		} else {
			__this.m_udb = m_udb;
		}
	}

	public static long __odbGet_m_udb(ZenlatroUID __this){
		if (__this.__odbTracker != null) __this.__odbTracker.beforeAccess(1);
		return __this.m_udb;
	}

	public static int __odbGetMemberCount(){
		return 2;
	}

	public void __odbClear(){
		this.m_uid = 0;
		this.m_udb = 0;
	}

	// Write order m_uid then m_udb must match __odbReadContent and the member indices used
	// elsewhere.
	public void __odbWriteContent(OType[] types, OWriter writer){
		writer.writeSInt64Value(this.m_uid );
		writer.writeSInt64Value(this.m_udb );
	}

	public void __odbReadContent(OMember[] members, OReader reader){
		this.m_uid = reader.readSInt64Value();
		this.m_udb = reader.readSInt64Value();
	}

	public void __odbWriteMember(OMember member, OWriter writer){
		switch (member.getMemberIx()) {
			case 0: writer.writeSInt64Value(this.m_uid); return;
			case 1: writer.writeSInt64Value(this.m_udb); return;
			default: throw new IllegalArgumentException();
		}
	}

	public void __odbReadMember(OMember member, OReader reader){
		switch (member.getMemberIx()) {
			case 0: this.m_uid = reader.readSInt64Value(); return;
			case 1: this.m_udb = reader.readSInt64Value(); return;
			default: throw new IllegalArgumentException();
		}
	}

	public void __odbSetMember(int i, Object o){
		switch (i) {
			// Casting to Long throws ClassCastException for other types and NullPointerException
			// on null during unboxing.
			case 0: this.m_uid = (Long)o; return;
			case 1: this.m_udb = (Long)o; return;
			default: throw new IllegalArgumentException();
		}
	}

	public Object __odbGetMember(int i){
		switch (i) {
			case 0: return this.m_uid;
			case 1: return this.m_udb;
			default: throw new IllegalArgumentException();
		}
	}

	public void __odbSetNumMember(int i, long l){
		throw new IllegalArgumentException();
	}

	public long __odbGetNumMember(int i){
		switch (i) {
			case 0: return this.m_uid;
			case 1: return this.m_udb;
			default: throw new IllegalArgumentException();
		}
	}

	public void __odbClearMember(int i){
		switch (i) {
			case 0: this.m_uid = 0L; return;
			case 1: this.m_udb = 0L; return;
			default: throw new IllegalArgumentException();
		}
	}

	public long __odbGetVersionCrc() {
		// Must equal __odbVersionCrc.
		return 5431789155213340667L;
	}

	public Object __odbsuperClone() throws CloneNotSupportedException {
		return (ZenlatroUID) Tracker.fixClone(super.clone());
	}

}
