/*
 * Checks app Java source before it runs, then executes it. Source is accepted either in signed
 * form, verified and stripped by SignHelper, or in the older form whose leading appcheck tag holds
 * a checksum of the code after it. The older form is accepted only while the current date is
 * before ablauf_hash_tag. Each DoMethod, DoApp and DoAppMethod call builds a new
 * ZenlatroAppEngine, loads the checked source with SetScript and only then invokes the method, so
 * no engine state is shared between calls. An empty checked source means rejection and becomes a
 * null result. Two text scanners report which public method a source declares.
 */
package de.zenlatro.core.appengine;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.QC;
import de.zenlatro.core.helper.SignHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

import java.util.regex.Pattern;

public class JavaAppHelper {
  public static final String TAG_APPCHECK = "appcheck";
  /**
   * Closing tag "</appcheck>"; its presence anywhere in a source is what marks the older checksum
   * format, see IsOldHashTag.
   */
  public static final String TAG_APPCHECK_OFF = String.format("</%s>", TAG_APPCHECK);
  public static final String TAG_SIGNED = "signed";
  public static final String TAG_SIGNED_OFF = String.format("</%s>", TAG_SIGNED);

  public static String GetSignedJavaSource(String source) {
    // Empty input returns "" without logging, unlike a failed signature check.
    if (source.isEmpty()) {
      return "";
    }
    if (SignHelper.ValidateSource(source)) {
      return SignHelper.GetValidatedSource(source);
    } else {
      LogHelper.LogError("Signatur des Sourcecode ungültig.");
      return "";
    }
  }

  /**
   * Cutoff for the older checksum format: GetValidatedJavaSource rejects such sources once the
   * current date is no longer before it.
   */
  static MyCalendar ablauf_hash_tag = new MyCalendar(2016, 12, 31);

  /**
   * Übeprüft ob die Signatur + Source in Ordnung ist oder ein nicht ablauf hash tag genutzt wird.
   * 
   * @param source Signatur + Java Source oder Java Source mit altem Hash Tag
   * @return reiner Java Source
   */
  public static String GetValidatedJavaSource(String source) {
    // Routing depends only on whether the closing appcheck tag occurs in the source; any other
    // source goes to the signature check.
    if (IsOldHashTag(source)) {
      // After the cutoff, old-format sources return "" without logging, which callers such as
      // DoMethod turn into null.
      if (MyCalendar.currentDate().Before(ablauf_hash_tag)) {
        return GetHashedJavaSource(source);
      } else {
        return "";
      }
    } else {
      return GetSignedJavaSource(source);
    }
  }
  
  public static boolean IsOldHashTag(String source) {
    return source.contains(TAG_APPCHECK_OFF);
  }

  @Deprecated
  public static String GetHashedJavaSource(String source) {
    if (source.trim().isEmpty()) {
      return "";
    }
    // Everything up to and including the first closing tag is the header, from which the reference
    // value is read via GetTag; the rest is the checksummed code. Example:
    // "<appcheck>42</appcheck>code" splits into "<appcheck>42</appcheck>" and "code".
    int app_check_end_pos = source.indexOf(TAG_APPCHECK_OFF);
    if (app_check_end_pos < 0) {
      LogHelper.LogError("Der Sourcecode wurde nicht verifiziert.");
      return "";
    }
    app_check_end_pos += TAG_APPCHECK_OFF.length();
    String app_check_string = StringHelper.SubString(source, 0, app_check_end_pos);
    String source_string = StringHelper.SubString(source, app_check_end_pos);

    // The checksum of the code part must equal the number read from the header; on a mismatch the
    // failure is logged and "" is returned.
    long check_sum = QC.GLH(source_string);
    long ref_sum = StringHelper.LongExt(StringHelper.GetTag(app_check_string, TAG_APPCHECK));
    if (check_sum == ref_sum) {
      return source_string;
    } else {
      LogHelper.LogError("Der Sourcecode wurde nicht erfolgreich verifiziert.");
      return "";
    }
  }

  /**
   * Returns null when validation rejects the source; otherwise a fresh engine runs the named
   * method. Validation repeats on every call. The overloads below differ only in how many
   * arguments they pass on.
   */
  public static Object DoMethod(String hashed_java_source, String method) {
    String checked_source = GetValidatedJavaSource(hashed_java_source);
    if (checked_source.isEmpty()) {
      return null;
    } else {
      ZenlatroAppEngine engine = new ZenlatroAppEngine();
      engine.SetScript(checked_source);
      return engine.DoMethod(method);
    }
  }

  public static Object DoMethod(String hashed_java_source, String method, Object arg1) {
    String checked_source = GetValidatedJavaSource(hashed_java_source);
    if (checked_source.isEmpty()) {
      return null;
    } else {
      ZenlatroAppEngine engine = new ZenlatroAppEngine();
      engine.SetScript(checked_source);
      return engine.DoMethod(method, arg1);
    }
  }

  public static Object DoMethod(String hashed_java_source, String method, Object arg1, Object arg2) {
    String checked_source = GetValidatedJavaSource(hashed_java_source);
    if (checked_source.isEmpty()) {
      return null;
    } else {
      ZenlatroAppEngine engine = new ZenlatroAppEngine();
      engine.SetScript(checked_source);
      return engine.DoMethod(method, arg1, arg2);
    }
  }

  public static Object DoMethod(String hashed_java_source, String method, Object arg1,
      Object arg2, Object arg3) {
    String checked_source = GetValidatedJavaSource(hashed_java_source);
    if (checked_source.isEmpty()) {
      return null;
    } else {
      ZenlatroAppEngine engine = new ZenlatroAppEngine();
      engine.SetScript(checked_source);
      return engine.DoMethod(method, arg1, arg2, arg3);
    }
  }

  /**
   * Liest den Java Source lexikalisch ein und gibt die erste Methode zurück bzw. die keine
   * spezielle Definition besitzt
   */
  public static String GetFirstPublicMethod(String java_source) {
    // Returns "" when no method is found or when parsing throws; the exception is only logged.
    try {
      StringBuilder source = new StringBuilder(java_source);
      // Cuts away the leading import section. Each pass deletes everything before the semicolon of
      // the next import, as long as that import lies before the first "{". The loop stops when no
      // import precedes the first brace, or when an import has no semicolon after it.
      int find_import = source.indexOf("import");
      while ((find_import >= 0)
          && ((source.indexOf("{") < 0) || (find_import < source.indexOf("{")))) {
        int find_semikolon = source.indexOf(";", find_import);
        if (find_semikolon > 0) {
          source.delete(0, find_semikolon);
        } else {
          break;
        }
        find_import = source.indexOf("import");
      }

      int find_public = source.indexOf("public");
      while (find_public >= 0) {
        int find_bracket = source.indexOf("{", find_public);
        int find_semikolon = source.indexOf(";", find_public);
        int find_class = source.indexOf("class", find_public);
        int find_new = source.indexOf("new", find_public);
        int find_array = source.indexOf("[", find_public);
        // Each "public" is judged by what comes before the next "{". A "class", ";", "[" or "new"
        // there means a class header, field, array or initializer rather than a method, so the
        // search resumes past that token. When no "{" follows, the search ends with "".
        if (find_bracket < 0) {
          return "";
        } else
          if ((find_class >= 0) && (find_class < find_bracket)) {
            find_public = source.indexOf("public", find_class + 1);
          } else
            if ((find_semikolon >= 0) && (find_semikolon < find_bracket)) {
              find_public = source.indexOf("public", find_semikolon + 1);
            } else
              if ((find_array >= 0) && (find_array < find_bracket)) {
                find_public = source.indexOf("public", find_array + 1);
              } else
                if ((find_new >= 0) && (find_new < find_bracket)) {
                  find_public = source.indexOf("public", find_new + 1);
                } else {
                  // Example: "public static String run() {" is cut before the brace and the
                  // modifiers are removed, giving "String run()"; the text between the first space
                  // and "(" yields "run".
                  String method =
                      source.substring(find_public, find_bracket).replace("public", "")
                          .replace("static", "").trim();
                  find_public = method.indexOf(" ");
                  find_bracket = method.indexOf("(");
                  method = method.substring(find_public + 1, find_bracket).trim();
                  return method;
                }
      }
      return "";
    } catch (Exception e) {
      LogHelper.LogError("JavaAppHelper.GetFirstPublicMethod()");
      LogHelper.LogError(e.getLocalizedMessage());
      return "";
    }
  }

  static final String PUBLIC_FUNCTION_MATCHER = "public.*?%s(";

  public static boolean IsMethodInSource(String source, String method) {
    if ((source.isEmpty()) || (method.isEmpty())) {
      return false;
    }
    // The pattern needs "public", exactly one non-space token, then the method name and optional
    // whitespace before "(". For example "public String run (" matches, while "public static
    // String run(" has two tokens before the name and does not.
    String function_regex =
        String.format("public[\\s]{1,}[^\\s]{1,}[\\s]{1,}%s[\\s]{0,}\\(.*?", method);
    return Pattern.compile(function_regex).matcher(source).find();

  }

  /**
   * Führt die Methode der App aus und giebt ein Objekt zurück (meist ein String)
   * 
   * @return null bei Fehler
   */
  public static Object DoApp(ZenlatroAppParam app) {
    // Errors from the engine are reported through UserInterfaceCore.DoError and turned into null,
    // so callers of the non-throwing variants only ever see null.
    try {
      return DoAppWithException(app);
    } catch (Exception e) {
      UserInterfaceCore.DoError(e);
      return null;
    }
  }

  public static Object DoAppWithException(ZenlatroAppParam app) throws Exception {
    // An empty checked source stops execution with null. Otherwise the method run is the one
    // stored in the app via GetAppMethod.
    if (app.GetCheckedAppSource().isEmpty()) {
      return null;
    } else {
      ZenlatroAppEngine app_engine = new ZenlatroAppEngine();
      app_engine.SetScript(app.GetCheckedAppSource());
      return app_engine.DoMethodWithException(app.GetAppMethod());
    }
  }

  /**
   * Selbe wie DoApp(ZenlatroAppParam) aber mit übergabe des Parameters
   * 
   */
  public static Object DoApp(ZenlatroAppParam app, Object variable) {
    try {
      return DoAppWithException(app, variable);
    } catch (Exception e) {
      UserInterfaceCore.DoError(e);
      return null;
    }
  }

  public static Object DoAppMethod(ZenlatroAppParam app, String method) {
    try {
      return DoAppMethodWithException(app, method);
    } catch (Exception e) {
      UserInterfaceCore.DoError(e);
      return null;
    }
  }

  public static Object DoAppMethod(ZenlatroAppParam app, String method, Object... variable) {
    try {
      return DoAppMethodWithException(app, method, variable);
    } catch (Exception e) {
      UserInterfaceCore.DoError(e);
      return null;
    }
  }

  /**
   * With a single argument, Java picks this overload over the varargs one below, so the value is
   * passed on as one Object rather than inside an array.
   */
  public static Object DoAppWithException(ZenlatroAppParam app, Object variable) throws Exception {
    if (app.GetCheckedAppSource().isEmpty()) {
      return null;
    } else {
      ZenlatroAppEngine app_engine = new ZenlatroAppEngine();
      app_engine.SetScript(app.GetCheckedAppSource());
      return app_engine.DoMethodWithException(app.GetAppMethod(), variable);
    }
  }

  public static Object DoAppWithException(ZenlatroAppParam app, Object... variable)
      throws Exception {
    if (app.GetCheckedAppSource().isEmpty()) {
      return null;
    } else {
      ZenlatroAppEngine app_engine = new ZenlatroAppEngine();
      app_engine.SetScript(app.GetCheckedAppSource());
      return app_engine.DoMethodWithException(app.GetAppMethod(), variable);
    }
  }

  public static Object DoAppMethodWithException(ZenlatroAppParam app, String method)
      throws Exception {
    // Unlike DoAppWithException, this runs the method named by the caller instead of the app's
    // stored method, still on the app's checked source.
    if (app.GetCheckedAppSource().isEmpty()) {
      return null;
    } else {
      ZenlatroAppEngine app_engine = new ZenlatroAppEngine();
      app_engine.SetScript(app.GetCheckedAppSource());
      return app_engine.DoMethodWithException(method);
    }
  }

  public static Object DoAppMethodWithException(ZenlatroAppParam app, String method,
      Object... variable) throws Exception {
    if (app.GetCheckedAppSource().isEmpty()) {
      return null;
    } else {
      ZenlatroAppEngine app_engine = new ZenlatroAppEngine();
      app_engine.SetScript(app.GetCheckedAppSource());
      return app_engine.DoMethodWithException(method, variable);
    }
  }
}
