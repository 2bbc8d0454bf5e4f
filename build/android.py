#!/usr/bin/env python3
"""The Android steps of the Maven build, which Maven has no plugin for here.

1. Unpacks the AARs that maven-dependency-plugin copied (target/aars, target/aars-test): their classes go
   into target/classes (target/test-classes for test-only AARs), their res/ is kept for aapt.
2. Links the app's resources and every library's with Debian's aapt into target/resources.ap_ and writes
   R.java for the app and for each library package (--extra-packages). Debian's aapt (v1) can't read some
   aapt2-era resources, so copies of the libraries' res/ are adjusted first (never the app's own res/).
3. Writes view binding classes (ua.obdavo.app.partner.databinding) for the app's layouts, as the Android
   build would.
4. Copies the sources to compile into target/src: src/main/java less the files named in build/excluded.txt,
   stubs/lib, R and the bindings.
5. Writes Robolectric's test_config.properties, which points it at the manifest and the resource APK.
"""
import os, re, shutil, subprocess, sys, zipfile, hashlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP_PACKAGE = "ua.obdavo.app.partner"
FRAMEWORK = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
AAPT = os.environ.get("AAPT", "aapt")


def write_if_changed(path, data):
    if isinstance(data, str):
        data = data.encode()
    if os.path.exists(path) and open(path, "rb").read() == data:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "wb").write(data)


library_files = set()


def unpack_aars():
    """Returns [(name, res dir, package)] of the main AARs that have resources."""
    libs = []
    extracted = []
    main = set(os.listdir(os.path.join(T, "aars"))) if os.path.isdir(os.path.join(T, "aars")) else set()
    test = set(os.listdir(os.path.join(T, "aars-test"))) if os.path.isdir(os.path.join(T, "aars-test")) else set()
    for folder, names, classes in (("aars", main, "classes"), ("aars-test", test - main, "test-classes")):
        for name in sorted(names):
            if not name.endswith(".aar"):
                continue
            aar = os.path.join(T, folder, name)
            out = os.path.join(T, "aar", name[:-4])
            stamp = os.path.join(out, ".unpacked")
            if not os.path.exists(stamp):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(out)
                jars = [os.path.join(out, "classes.jar")]
                libdir = os.path.join(out, "libs")
                if os.path.isdir(libdir):
                    jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar")]
                for jar in jars:
                    if not os.path.exists(jar):
                        continue
                    with zipfile.ZipFile(jar) as z:
                        for e in z.namelist():
                            if e.endswith("/") or e == "META-INF/MANIFEST.MF" or e.endswith("module-info.class"):
                                continue
                            z.extract(e, os.path.join(T, classes))
                            extracted.append(classes + "/" + e)
                open(stamp, "w").write("\n".join(extracted))
                extracted.clear()
            library_files.update(l for l in open(stamp).read().split("\n") if l)
            if folder == "aars":
                res = os.path.join(out, "res")
                manifest = open(os.path.join(out, "AndroidManifest.xml")).read()
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                if os.path.isdir(res) and any(os.scandir(res)):
                    libs.append((name[:-4], res, package))
    return libs


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def adjust_library_res(libs):
    """Copies each library's res/ and rewrites what Debian's aapt (v1) can't read."""
    macros = {}
    for _, res, _ in libs:
        for folder in os.listdir(res):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(res, folder)):
                    for m in MACRO.finditer(open(os.path.join(res, folder, f), encoding="utf-8").read()):
                        macros[m.group(1)] = m.group(2).strip()
    out = []
    for name, res, package in libs:
        dest = os.path.join(T, "aar-res", name)
        if not os.path.exists(os.path.join(dest, ".done")):
            shutil.rmtree(dest, ignore_errors=True)
            for folder in os.listdir(res):
                v = re.search(r"-v(\d+)$", folder)
                if v and int(v.group(1)) >= 30:
                    continue
                os.makedirs(os.path.join(dest, folder))
                for f in os.listdir(os.path.join(res, folder)):
                    src = os.path.join(res, folder, f)
                    if not f.endswith(".xml"):
                        shutil.copy(src, os.path.join(dest, folder, f))
                        continue
                    text = open(src, encoding="utf-8").read()
                    text = "\n".join(l for l in text.split("\n") if "android:lStar" not in l)
                    text = MACRO.sub("", text)
                    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
                    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
                    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
                    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                    if folder.startswith("layout"):
                        text = text.replace('"@id/', '"@+id/')
                    open(os.path.join(dest, folder, f), "w", encoding="utf-8").write(text)
            open(os.path.join(dest, ".done"), "w").close()
        out.append((name, dest, package))
    return out


def run_aapt(libs):
    gen = os.path.join(T, "generated", "r")
    apk = os.path.join(T, "resources.ap_")
    packages = sorted({p for _, _, p in libs if p != APP_PACKAGE})
    cmd = [AAPT, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", apk, "-S", os.path.join(ROOT, "src", "main", "res")]
    for _, res, _ in libs:
        cmd += ["-S", res]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    return gen, apk


# ---- view bindings -------------------------------------------------------------------------------------

ANDROID = "{http://schemas.android.com/apk/res/android}"
WIDGET_PACKAGES = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                   "TextureView": "android.view", "WebView": "android.webkit"}


def camel(name, upper=False):
    parts = [p for p in re.split(r"[_.]", name) if p]
    s = "".join(p[:1].upper() + p[1:] for p in parts)
    return s if upper else s[:1].lower() + s[1:]


def view_class(tag):
    if "." in tag:
        return tag
    return WIDGET_PACKAGES.get(tag, "android.widget") + "." + tag


def layout_fields(path):
    import xml.etree.ElementTree as ET
    root = ET.parse(path).getroot()
    fields = []  # (type, name, id, included layout or None)

    def walk(el, is_root):
        vid = el.get(ANDROID + "id")
        if el.tag == "include":
            lay = el.get("layout", "").split("/")[-1]
            if vid:
                fields.append((camel(lay, True) + "Binding", camel(vid.split("/")[-1]), vid.split("/")[-1], lay))
            return
        if el.tag not in ("merge", "requestFocus", "tag", "fragment") and vid and not is_root:
            fields.append((view_class(el.tag), camel(vid.split("/")[-1]), vid.split("/")[-1], None))
        for c in el:
            walk(c, False)

    walk(root, True)
    merge = root.tag == "merge"
    root_type = "android.view.View" if merge else view_class(root.tag)
    root_id = root.get(ANDROID + "id")
    if root_id and not merge:
        fields.insert(0, (root_type, camel(root_id.split("/")[-1]), None, None))
    return merge, root_type, fields


def binding_for(layout_name, paths):
    """One binding for all configurations of a layout: a view that some configuration lacks is optional."""
    variants = [layout_fields(p) for p in paths]
    merge = variants[0][0]
    root_types = {v[1] for v in variants}
    root_type = root_types.pop() if len(root_types) == 1 else "android.view.View"
    cls = camel(layout_name, True) + "Binding"
    seen, uniq = {}, []
    for _, _, fields in variants:
        for f in fields:
            if f[1] not in seen:
                seen[f[1]] = f
                uniq.append(f)
            elif seen[f[1]][0] != f[0]:
                seen[f[1]] = ("android.view.View",) + f[1:]
                uniq[[u[1] for u in uniq].index(f[1])] = seen[f[1]]
    optional = {f[1] for f in uniq if not all(f[1] in {g[1] for g in v[2]} for v in variants)}
    # Fields and constructor parameters in name order, and the constructor public: the app's code
    # builds some bindings through the constructor, passing the views in that order.
    uniq.sort(key=lambda f: f[1])
    j = ["// Generated by build/android.py from res/layout*/%s.xml, as the Android build writes view bindings." % layout_name,
         "package %s.databinding;" % APP_PACKAGE, "",
         "import android.view.LayoutInflater;", "import android.view.View;", "import android.view.ViewGroup;",
         "import androidx.annotation.NonNull;", "import androidx.annotation.Nullable;",
         "import androidx.viewbinding.ViewBinding;", "import %s.R;" % APP_PACKAGE, "",
         "public final class %s implements ViewBinding {" % cls,
         "  @NonNull private final %s rootView;" % root_type]
    for t, n, _, _ in uniq:
        j.append("  %s public final %s %s;" % ("@Nullable" if n in optional else "@NonNull", t, n))
    params = ", ".join(["%s rootView" % root_type] + ["%s %s" % (t, n) for t, n, _, _ in uniq])
    j.append("  public %s(%s) {" % (cls, params))
    j.append("    this.rootView = rootView;")
    for _, n, _, _ in uniq:
        j.append("    this.%s = %s;" % (n, n))
    j.append("  }")
    j.append("  @Override @NonNull public %s getRoot() { return rootView; }" % root_type)
    if merge:
        j.append("  @NonNull public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {" % cls)
        j.append("    inflater.inflate(R.layout.%s, parent);" % layout_name)
        j.append("    return bind(parent);")
        j.append("  }")
    else:
        j.append("  @NonNull public static %s inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }" % cls)
        j.append("  @NonNull public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {" % cls)
        j.append("    View root = inflater.inflate(R.layout.%s, parent, false);" % layout_name)
        j.append("    if (attachToParent) parent.addView(root);")
        j.append("    return bind(root);")
        j.append("  }")
    j.append("  @NonNull public static %s bind(@NonNull View rootView) {" % cls)
    args = ["(%s) rootView" % root_type]
    for t, n, vid, lay in uniq:
        if vid is None:
            args.append("(%s) rootView" % t)
            continue
        j.append("    View %sView = rootView.findViewById(R.id.%s);" % (n, vid))
        if n not in optional:
            j.append("    if (%sView == null) throw new NullPointerException(\"Missing required view with ID: %s\");" % (n, vid))
        if lay:
            args.append("%sView == null ? null : %s.bind(%sView)" % (n, t, n) if n in optional else "%s.bind(%sView)" % (t, n))
        else:
            args.append("(%s) %sView" % (t, n))
    j.append("    return new %s(%s);" % (cls, ", ".join(args)))
    j.append("  }")
    j.append("}")
    return cls, "\n".join(j) + "\n"


def class_available(name, wanted):
    """True when a view class named in a layout is compiled with the app or comes from a library."""
    path = name.replace(".", "/")
    if os.path.exists(os.path.join(T, "classes", path + ".class")) or name.startswith("android."):
        return True
    return any(rel.endswith(("/" + path + ".kt", "/" + path + ".java")) for rel in wanted)


def write_bindings(wanted):
    out = os.path.join(T, "generated", "binding")
    res = os.path.join(ROOT, "src", "main", "res")
    layouts = {}
    for folder in sorted(os.listdir(res)) if os.path.isdir(res) else []:
        if folder == "layout" or folder.startswith("layout-"):
            for f in os.listdir(os.path.join(res, folder)):
                if f.endswith(".xml"):
                    layouts.setdefault(f[:-4], []).append(os.path.join(res, folder, f))
    shutil.rmtree(out, ignore_errors=True)
    texts = dict(binding_for(name, paths) for name, paths in sorted(layouts.items()))
    skipped = True
    while skipped:
        skipped = False
        for cls, text in list(texts.items()):
            missing = [c for c in set(re.findall(r"public final ([\w.]+) \w+;", text))
                       if (c.endswith("Binding") and "." not in c and c not in texts)
                       or ("." in c and not class_available(c, wanted))]
            if missing:
                print("android.py: no %s yet: %s not in the build" % (cls, ", ".join(sorted(missing))))
                del texts[cls]
                skipped = True
    for cls, text in texts.items():
        write_if_changed(os.path.join(out, *APP_PACKAGE.split("."), "databinding", cls + ".java"), text)
    return out


# ---- sources ----------------------------------------------------------------------------------------------

def sources_to_compile(extra_dirs):
    excluded = set()
    ex_file = os.path.join(ROOT, "build", "excluded.txt")
    if os.path.exists(ex_file):
        for line in open(ex_file):
            line = line.split("#")[0].strip()
            if line:
                excluded.add(line)
    wanted = {}
    src = os.path.join(ROOT, "src", "main", "java")
    for base, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), src)
            if rel not in excluded and (f.endswith(".kt") or f.endswith(".java")):
                wanted[os.path.join("main", rel)] = os.path.join(base, f)
    for tag, d in extra_dirs:
        for base, _, files in os.walk(d):
            for f in files:
                if f.endswith(".kt") or f.endswith(".java"):
                    wanted[os.path.join(tag, os.path.relpath(os.path.join(base, f), d))] = os.path.join(base, f)
    return wanted


def copy_sources(wanted, extra_dirs):
    dest = os.path.join(T, "src")
    for tag, d in extra_dirs:
        for base, _, files in os.walk(d):
            for f in files:
                if f.endswith(".kt") or f.endswith(".java"):
                    wanted[os.path.join(tag, os.path.relpath(os.path.join(base, f), d))] = os.path.join(base, f)
    for base, _, files in os.walk(dest):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), dest)
            if rel not in wanted:
                os.remove(os.path.join(base, f))
    for rel, path in wanted.items():
        write_if_changed(os.path.join(dest, rel), open(path, "rb").read())


def remove_stale_classes():
    """target/classes holds the AARs' classes beside the app's: the app's are removed before each compile, so
    a source file left out of the build leaves no class behind."""
    for classes in ("classes", "test-classes"):
        top = os.path.join(T, classes)
        for base, _, files in os.walk(top):
            for f in files:
                rel = classes + "/" + os.path.relpath(os.path.join(base, f), top)
                if rel not in library_files and f.endswith(".class"):
                    os.remove(os.path.join(base, f))


def main():
    libs = adjust_library_res(unpack_aars())
    remove_stale_classes()
    gen, apk = run_aapt(libs)
    wanted = sources_to_compile([("stubs", os.path.join(ROOT, "stubs", "lib"))])
    bindings = write_bindings(wanted)
    copy_sources(wanted, [("r", gen), ("binding", bindings)])
    props = "\n".join([
        "android_merged_manifest=" + os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
        "android_resource_apk=" + apk,
        "android_merged_assets=" + os.path.join(ROOT, "src", "main", "assets"),
        "android_custom_package=" + APP_PACKAGE, ""])
    write_if_changed(os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties"), props)


if __name__ == "__main__":
    main()
