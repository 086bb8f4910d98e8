/*
 * Declares a deprecated, read-only person record as a tree of accessor interfaces. The outer
 * interface returns scalars and hands out nested sub-record types, some singly and some as Lists,
 * while small final classes with private constructors hold named int constants. Each interface
 * extends the common.data.j type with itself as the type argument. Nothing here holds mutable
 * state, and implementations supply every read.
 */
package com.google.android.gms.plus.a.a;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.List;

/**
 * Inside this body the simple name j means the member interface declared below, so every reference
 * to the common.data supertype is written fully qualified.
 */
@Deprecated
@VisibleForTesting
public interface a_2 extends com.google.android.gms.common.data.j<a_2> {

  @Deprecated
  boolean Bc();

  @Deprecated
  boolean Ca();

  @Deprecated
  boolean Cd();

  @Deprecated
  String Db();

  @Deprecated
  boolean Gj();

  @Deprecated
  boolean Jc();

  /**
   * Resolves to the member interface a_3 with getMin and getMax, not to g.a_3, which is nested in
   * g and out of scope here.
   */
  @Deprecated
  a_3 Jd();

  @Deprecated
  int Le();

  @Deprecated
  boolean Lg();

  @Deprecated
  boolean Lh();

  @Deprecated
  boolean Li();

  @Deprecated
  boolean Nf();

  @Deprecated
  boolean Rj();

  /**
   * Sc, getUrls and zi are the three List-valued reads, each typed to one nested interface: g, j
   * and h.
   */
  @Deprecated
  List<g> Sc();

  @Deprecated
  String Tf();

  @Deprecated
  boolean Wf();

  @Deprecated
  boolean _j();

  @Deprecated
  boolean ch();

  @Deprecated
  boolean ef();

  @Deprecated
  boolean ej();

  @Deprecated
  int fj();

  @Deprecated
  String getBirthday();

  @Deprecated
  String getDisplayName();

  @Deprecated
  String getId();

  @Deprecated
  String getLanguage();

  @Deprecated
  e_2 getName();

  @Deprecated
  String getNickname();

  @Deprecated
  String getUrl();

  @Deprecated
  List<j> getUrls();

  @Deprecated
  boolean he();

  @Deprecated
  boolean isVerified();

  @Deprecated
  String jc();

  @Deprecated
  String ke();

  @Deprecated
  boolean lj();

  @Deprecated
  boolean md();

  @Deprecated
  boolean ni();

  @Deprecated
  int pj();

  @Deprecated
  int qh();

  @Deprecated
  boolean te();

  @Deprecated
  boolean th();

  @Deprecated
  boolean uc();

  @Deprecated
  int ud();

  @Deprecated
  boolean va();

  @Deprecated
  boolean vc();

  @Deprecated
  d_2 vi();

  /**
   * Here b_2 means the nested interface below, which hides the package's top-level b_2 class
   * wherever a_2's body names it.
   */
  @Deprecated
  b_2 wj();

  @Deprecated
  boolean ze();

  @Deprecated
  List<h> zi();

  /**
   * Entry type for the Sc list; it carries its own a_3 constant holder, separate from the outer
   * a_3 interface.
   */
  @Deprecated
  @VisibleForTesting
  interface g extends com.google.android.gms.common.data.j<g> {

    @Deprecated
    boolean Ca();

    @Deprecated
    String Ji();

    @Deprecated
    boolean Ti();

    @Deprecated
    boolean W();

    @Deprecated
    boolean Z();

    @Deprecated
    boolean bc();

    @Deprecated
    String getDescription();

    @Deprecated
    String getEndDate();

    @Deprecated
    String getLocation();

    @Deprecated
    String getName();

    @Deprecated
    String getStartDate();

    @Deprecated
    String getTitle();

    @Deprecated
    int getType();

    @Deprecated
    boolean isPrimary();

    @Deprecated
    boolean jg();

    @Deprecated
    boolean lg();

    @Deprecated
    boolean rg();

    @Deprecated
    boolean zf();

    /**
     * The private constructor stops instances, so the holder serves only its two static codes.
     */
    @Deprecated
    final class a_3 {
      @Deprecated
      public static final int IOd = 0;
      @Deprecated
      public static final int JOd = 1;

      private a_3() {
      }
    }
  }

  @Deprecated
  @VisibleForTesting
  interface e_2 extends com.google.android.gms.common.data.j<e_2> {

    @Deprecated
    String Fg();

    @Deprecated
    boolean Gg();

    @Deprecated
    boolean Ih();

    @Deprecated
    String Pc();

    @Deprecated
    String Qf();

    @Deprecated
    String ih();

    @Deprecated
    boolean je();

    @Deprecated
    boolean kj();

    @Deprecated
    String mi();

    @Deprecated
    boolean re();

    @Deprecated
    boolean tg();

    @Deprecated
    String za();
  }

  @Deprecated
  @VisibleForTesting
  interface d_2 extends com.google.android.gms.common.data.j<d_2> {

    @Deprecated
    String getUrl();

    @Deprecated
    boolean lj();
  }

  @Deprecated
  @VisibleForTesting
  interface j extends com.google.android.gms.common.data.j<j> {

    @Deprecated
    boolean Ka();

    @Deprecated
    String getLabel();

    @Deprecated
    int getType();

    @Deprecated
    String getValue();

    @Deprecated
    boolean hasValue();

    @Deprecated
    boolean zf();

    /**
     * Named codes begin at 4 with OTHER and run to 7; values 0 to 3 have no name here.
     */
    final class a_3 {

      @Deprecated
      public static final int SOd = 5;

      @Deprecated
      public static final int TOd = 6;

      @Deprecated
      public static final int OTHER = 4;

      @Deprecated
      public static final int UOd = 7;

      private a_3() {
      }
    }
  }

  @Deprecated
  @VisibleForTesting
  interface h extends com.google.android.gms.common.data.j<h> {
    @Deprecated
    boolean W();

    @Deprecated
    String getValue();

    @Deprecated
    boolean hasValue();

    @Deprecated
    boolean isPrimary();
  }

  /**
   * Nine consecutive codes, from SINGLE at 0 through ROd at 8.
   */
  @Deprecated
  final class i {
    @Deprecated
    public static final int SINGLE = 0;
    @Deprecated
    public static final int KOd = 1;
    @Deprecated
    public static final int LOd = 2;
    @Deprecated
    public static final int MOd = 3;
    @Deprecated
    public static final int NOd = 4;
    @Deprecated
    public static final int OOd = 5;
    @Deprecated
    public static final int POd = 6;
    @Deprecated
    public static final int QOd = 7;
    @Deprecated
    public static final int ROd = 8;

    private i() {
    }
  }

  /**
   * Returned by the outer Jd; carries an integer pair read through getMin and getMax.
   */
  @Deprecated
  @VisibleForTesting
  interface a_3 extends com.google.android.gms.common.data.j<a_3> {

    @Deprecated
    boolean Ja();

    @Deprecated
    boolean V();

    @Deprecated
    int getMax();

    @Deprecated
    int getMin();
  }

  @Deprecated
  final class f {
    @Deprecated
    public static final int PERSON = 0;
    @Deprecated
    public static final int PAGE = 1;

    private f() {
    }
  }

  /**
   * Returned by wj; its members b_3, a_3 and c_2 are nested here, so Fb and we resolve to these
   * rather than to any outer type of the same name.
   */
  @Deprecated
  @VisibleForTesting
  interface b_2 extends com.google.android.gms.common.data.j<b_2> {

    @Deprecated
    b_3 Fb();

    @Deprecated
    boolean Ue();

    @Deprecated
    int getLayout();

    @Deprecated
    boolean pg();

    @Deprecated
    boolean vf();

    @Deprecated
    a_3 we();

    @Deprecated
    @VisibleForTesting
    interface b_3 extends com.google.android.gms.common.data.j<b_3> {

      @Deprecated
      boolean Mb();

      @Deprecated
      boolean Sh();

      @Deprecated
      int getHeight();

      @Deprecated
      String getUrl();

      @Deprecated
      int getWidth();

      @Deprecated
      boolean lj();
    }

    /**
     * Hides the outer bounds interface a_3 within b_2, so we returns this four-method type.
     */
    @Deprecated
    @VisibleForTesting
    interface a_3 extends com.google.android.gms.common.data.j<a_3> {

      @Deprecated
      int Mh();

      @Deprecated
      boolean me();

      @Deprecated
      boolean nd();

      @Deprecated
      int oj();
    }

    @Deprecated
    final class c_2 {

      @Deprecated
      public static final int HOd = 0;

      private c_2() {
      }
    }
  }

  /**
   * Distinct from b_2.c_2: inside a_2 the simple name c_2 means this class, except within b_2,
   * where the nested one hides it.
   */
  @Deprecated
  final class c_2 {
    @Deprecated
    public static final int MALE = 0;
    @Deprecated
    public static final int FEMALE = 1;
    @Deprecated
    public static final int OTHER = 2;

    private c_2() {
    }
  }
}
