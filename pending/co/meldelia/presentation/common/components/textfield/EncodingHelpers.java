/*
 * Stateless static helpers that each repeat one short, fixed sequence of calls on their arguments.
 * They add sizes, close a FieldDescriptor.Builder and open the next one, append strings, fill a
 * map, set or list, write one map value through an ObjectWriter, and report an error to a
 * Subscriber. Several come in variants that differ only in the type of the first argument (zzbk,
 * zzfc, zzae) or in which CodedOutputStream class is called. The class has no fields, so the calls
 * share no state here and can run in any order.
 */
package co.meldelia.presentation.common.components.textfield;

import androidx.compose.runtime.ComposerImpl;

import com.google.android.gms.internal.mlkit_common.zzbk;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfc;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdj;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil;
import com.google.firebase.perf.util.Timer;

import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;
import io.sentry.ILogger;
import io.sentry.ObjectWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.reactivestreams.Subscriber;

public abstract class EncodingHelpers {

  public static int computeSize3(int i2, int i3, int i4) {
    return zzdj.u(i2) + i3 + i4;
  }

  public static int computeSize4(int i2, int i3, int i4, int i5) {
    return zzdj.u(i2) + i3 + i4 + i5;
  }

  /**
   * String.valueOf turns a null str into "null", so computeStringSize(3, null) returns 7 instead
   * of throwing.
   */
  public static int computeStringSize(int i2, String str) {
    return String.valueOf(str).length() + i2;
  }

  /**
   * Finishes the current builder by passing bk.a() to b and then calling a. The FieldDescriptor
   * that a returns is not kept, and a new Builder built from str is returned for the next field.
   */
  public static FieldDescriptor.Builder nextFieldBuilder(zzbk bk, FieldDescriptor.Builder builder, String str) {
    builder.b(bk.a());
    builder.a();
    return new FieldDescriptor.Builder(str);
  }

  public static FieldDescriptor.Builder nextFieldBuilderFc(zzfc fc, FieldDescriptor.Builder builder, String str) {
    builder.b(fc.a());
    builder.a();
    return new FieldDescriptor.Builder(str);
  }

  public static FieldDescriptor.Builder nextFieldBuilderAe(zzae ae, FieldDescriptor.Builder builder, String str) {
    builder.b(ae.a());
    builder.a();
    return new FieldDescriptor.Builder(str);
  }

  /**
   * Makes the same two calls as nextFieldBuilder, but returns the FieldDescriptor from builder.a()
   * to the caller.
   */
  public static FieldDescriptor buildFieldDescriptor(zzbk bk, FieldDescriptor.Builder builder) {
    builder.b(bk.a());
    return builder.a();
  }

  public static FieldDescriptor buildFieldDescriptorFc(zzfc fc, FieldDescriptor.Builder builder) {
    builder.b(fc.a());
    return builder.a();
  }

  public static FieldDescriptor buildFieldDescriptorAe(zzae ae, FieldDescriptor.Builder builder) {
    builder.b(ae.a());
    return builder.a();
  }

  public static Object composeWithFlags(ComposerImpl composer, boolean z, int i2) {
    composer.X(z);
    composer.O(i2);
    return composer.g();
  }

  public static String buildString(int hc, String str) {
    // hc is only the initial capacity, and a negative value throws NegativeArraySizeException. A
    // null str is appended as "null".
    StringBuilder sb = new StringBuilder(hc);
    sb.append(str);
    return sb.toString();
  }

  public static String buildString3(int hc, String str, String str3, String str4) {
    StringBuilder sb = new StringBuilder(hc);
    sb.append(str);
    sb.append(str3);
    sb.append(str4);
    return sb.toString();
  }

  /**
   * Stores arrayList under the boxed key i2, replacing any list already there. It then returns a
   * new list of capacity i3 that holds str as its single element.
   */
  public static ArrayList putAndCreateList(int i2, HashMap hashMap, ArrayList arrayList, int i3, String str) {
    hashMap.put(i2, arrayList);
    ArrayList arrayList2 = new ArrayList(i3);
    arrayList2.add(str);
    return arrayList2;
  }

  public static void applyFieldBuilder(zzbk bk, FieldDescriptor.Builder builder) {
    builder.b(bk.a());
    builder.a();
  }

  public static void applyFieldBuilderFc(zzfc fc, FieldDescriptor.Builder builder) {
    builder.b(fc.a());
    builder.a();
  }

  public static void applyFieldBuilderAe(zzae ae, FieldDescriptor.Builder builder) {
    builder.b(ae.a());
    builder.a();
  }

  public static void recordNetworkMetric(Timer timer, NetworkRequestMetricBuilder rm, NetworkRequestMetricBuilder rm2) {
    rm.j(timer.a());
    NetworkRequestMetricBuilderUtil.c(rm2);
  }

  public static void emitTerminalError(AtomicThrowable atomicThrowable, AtomicThrowable atomicThrowable2, Subscriber subscriber) {
    // getClass throws NullPointerException when atomicThrowable is null, before the subscriber is
    // signalled. The error passed to onError comes from atomicThrowable2.
    atomicThrowable.getClass();
    subscriber.onError(ExceptionHelper.b(atomicThrowable2));
  }

  public static void addAllStrings(HashSet hashSet, String str, String str2, String str3, String str4) {
    // HashSet drops duplicates, so passing the same string four times grows the set by one.
    hashSet.add(str);
    hashSet.add(str2);
    hashSet.add(str3);
    hashSet.add(str4);
  }

  public static void writeMapEntry(Map mc, String key, ObjectWriter oc, String str, ILogger logger) {
    // The lookup uses key, but the name written is str. A key absent from mc yields null, which is
    // still passed to oc.h.
    Object obj = mc.get(key);
    oc.l(str);
    oc.h(logger, obj);
  }

  /**
   * Same sum as varintSizeSum4Unshaded, but it calls the CodedOutputStream shaded into Tink
   * instead of the standard protobuf one.
   */
  public static int varintSizeSum4(int i2, int i3, int i4, int i5) {
    return CodedOutputStream.n0(i2) + i3 + i4 + i5;
  }

  public static int varintSizeSum4Unshaded(int i2, int i3, int i4, int i5) {
    return com.google.protobuf.CodedOutputStream.n0(i2) + i3 + i4 + i5;
  }
}
