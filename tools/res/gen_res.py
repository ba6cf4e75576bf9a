#!/usr/bin/env python3
"""Makes a part's resources from what its code uses.

  python3 tools/res/gen_res.py MODULE

Scans every .java/.kt file of MODULE/src/main/java (in the build or not; the older twins of excluded-sources.txt
and the decompiled R classes left aside) for R.type.name and R$type.name, and writes MODULE/src/main/res:
values (strings that say what their name says, with a placeholder an argument (each element of an array handed as
the arguments), a plain %s where the code searches the raw text for "%s"; plain colours, dimens, arrays with an item
for each position a spinner's listener tells apart, ...), public.xml with the ids of the
first commit's decompiled R classes, placeholder art (a one-frame animation-list where the code sets the drawable on
a view whose background or drawable it casts to AnimationDrawable; a 24x24 PNG where the code takes it as a bitmap:
decodeResource or a BitmapDrawable cast, also through a variable or a parameter that the callers hand it in), and
layouts that hold the views their code looks up (a base class's lookups go to the layouts of its subclasses;
tools/res/layout/*.xml, written by hand, replace generated ones; a button whose code gives it no text or picture
shows its id's words: btn_register "Register").
A view's class is the one the code takes it as: a cast, a type argument, the declared type of the variable, field,
parameter or binding field it is assigned or handed to (a framework method's, such as setActionBar's Toolbar, from
FRAMEWORK_PARAMS), or the return type of the method that returns it; where
lookups disagree, the narrower class (a subclass satisfies both). A lookup goes to the layout its receiver comes from
(a view found in another looked-up view nests in it; an inflated view's layout, also inflate(..).findViewById(..); a
stub's inflated layout; a binding's field; a holder's layout, inflated where it is made; a helper's caller's; each
branch's view where a method sets the receiver in several branches); an id
held in a variable (int id = R.id.x; findViewById(id)) counts as R.id.x.
The storage encryption's key parts get the values kept in KEY_PARTS; the base urls of BASE_URLS no trailing slash.
Also writes tools/res/MODULE.packages, the R packages the code uses (aapt's --extra-packages).
The libraries of LIBRARY_R, whose classes read their own R when a screen inflates, get the resources of their AAR's
R.txt (values/lib_*.xml, with the values, attr formats and declare-styleables of its values.xml) and their package.
"""
import collections
import fnmatch
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile
import zlib

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
TYPES = {"string", "id", "layout", "drawable", "color", "dimen", "styleable", "plurals", "attr", "mipmap", "anim",
         "style", "array", "raw", "xml", "menu", "integer", "bool", "font", "animator", "interpolator", "transition",
         "fraction", "navigation"}
R_FILE = re.compile(r"^R(\$\w+)?(\.\d+)?\.(java|kt)$")
REF = re.compile(r"(?<![\w$])((?:[A-Za-z_]\w*\.)*)R([.$])([a-z]+)\.([A-Za-z_]\w*)")
PKG = re.compile(r"^\s*package\s+([\w.]+)", re.M)
IMP = re.compile(r"^\s*import\s+([\w.]+)\.(R(?:\$[a-z]+)?)\s*(?:as\s+(\w+))?\s*;?\s*$", re.M)
IMPORT_ANY = re.compile(r"^\s*import\s+([\w.]+)\.(\w+)\s*;?\s*$", re.M)
ANDROID = "http://schemas.android.com/apk/res/android"
GREY = "#FF9E9E9E"
DARK, LIGHT = "#FF212121", "#FFF5F5F5"  # text and background colours
# The colour that the code compares with its theme variants to tell the system's theme (ThemeUtils.isDarkTheme,
# ThemeUtils2.isDarkColorTheme / isHonorColorTheme / isNovaColorTheme): the variants differ, and the check colour is
# the honor one, the light default; with all four equal every screen took the theme as dark.
THEME_CHECK = {"hnid_check_theme_color": "#FF256FFF", "hnid_check_theme_honor_color": "#FF256FFF",
               "hnid_check_theme_dark_color": "#FF000001", "hnid_check_theme_nova_color": "#FF7E57C2"}


# The key parts that the account's storage encryption reads from string resources: values made for this project
# (random, written once here), of the form that the composing code reads. The CBC keys' parts are hex text of 16
# bytes each (AES128_CBC XORs each pair, and the random-key path XORs them with a 16-byte random key, so all are 16
# bytes); decryptWithFallback joins encode_str, part_code_key and part_code with four fixed characters as the text of
# a 16-byte ECB key, and sha512Hex joins the four *_sec parts as its salt: four characters each.
KEY_PARTS = {
    "cbc_pwd_1": "8200e2ed2d0e09140385c8ebe1871d07",
    "cbc_secret_part_2": "0e188a1cd6fee151eaddd840d43639f5",
    "cbc_part_2": "38848518d271275546f8f8b1e1397bad",
    "cbc_pwd_251": "8579b9b75416b2e802cc2c13eceee604",
    "cbc_secret_part_2_5_1": "6baa923a6bcb9cea783683f6b9525c6f",
    "encode_str": "9502",
    "part_code_key": "4448",
    "part_code": "7ac3",
    "encode_str_sec": "e163",
    "part_code_key_sec": "20c4",
    "part_code_sec": "c127",
    "praguard_part_sec": "3b8a",
}

# Addresses that the code joins with a path that begins with "/" (002's HttpRequestBuilder: the base url, then
# "/openApi/..."): this machine without a trailing slash.
BASE_URLS = {
    "kit_service_release_base_url": "http://127.0.0.1",
}


def human(name):
    words = [w for w in re.split(r"_+", name) if w]
    s = " ".join(words) or name
    return s[0].upper() + s[1:]


def esc(s):
    return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "\\'").replace('"', '\\"').replace("@", "\\@") \
        .replace("?", "\\?")


# a string the code formats (getString(R.string.x, args), String.format(getString(R.string.x), args),
# getQuantityString(R.plurals.x, n, args)): the generated text ends with one placeholder an argument
FORMATTED = re.compile(r"(?:getString\(\s*(?:[\w.]*\.)?R\.(string)\.(\w+)\s*,"
                       r"|String\.format\(\s*(?:Locale\.\w+\s*,\s*)?[\w.()]*?getString\(\s*(?:[\w.]*\.)?R\.(string)\.(\w+)\s*\)\s*,"
                       r"|getQuantityString\(\s*(?:[\w.]*\.)?R\.(plurals)\.(\w+)\s*,[^,()]*(?:\([^()]*\))?[^,()]*,)")


def format_args(files):
    """{(type, name): most arguments a call hands the text}."""
    out = {}
    texts = {path: re.sub(r'"(?:\\.|[^"\\\n])*"', '""', open(path, encoding="utf-8", errors="replace").read())
             for path in files}
    for path, text in texts.items():
        calls = [((m.group(1) or m.group(3) or m.group(5), m.group(2) or m.group(4) or m.group(6)), m.end())
                 for m in FORMATTED.finditer(text)]
        for m in re.finditer(r"getString\(\s*([a-z]\w*)\s*,", text):
            # an id held in an int variable: the R.string.x that the method sets it to, where the call can see them;
            # an id that the method takes as a parameter: the R.string.x that its callers hand in
            names = var_strings(text, m.start(), m.group(1), path.endswith(".kt"))
            calls += [(("string", x), m.end()) for x in names or param_strings(texts, text, m.start(), m.group(1))]
        for m in re.finditer(r"\bString\.format\(\s*(?:Locale\.\w+\s*,\s*)?([a-z]\w*)\s*,", text):
            # a format held in a variable that the method set to getString(R.string.x) before
            held = re.findall(r"\b%s\s*=\s*[\w.]*getString\(\s*R[.$]string\.(\w+)\s*\)" % m.group(1),
                              text[max(0, m.start() - 3000):m.start()])
            calls += [(("string", held[-1]), m.end())] if held else []
        for key, j in calls:
            n, depth = 1, 0
            start = j
            while j < len(text):
                c = text[j]
                if c in "([{":
                    depth += 1
                elif c in ")]}":
                    if depth == 0:
                        break
                    depth -= 1
                elif c == "," and depth == 0:
                    n += 1
                j += 1
            # the arguments handed as one array (new String[] {a, b, c}, *arrayOf(a, b, c)): one each
            arr = re.fullmatch(r"\s*(?:new\s+[\w.]+\s*\[\s*\]\s*\{|\*\s*arrayOf\s*\()(.*)[})]\s*", text[start:j], re.S)
            if n == 1 and arr and arr.group(1).strip():
                n = len(call_args(arr.group(1) + ")", 0))
            out[key] = max(out.get(key, 0), n)
    return out


def param_strings(texts, text, pos, var, depth=0):
    """The R.string.x that the callers of the method around pos hand in at its parameter var, also through a
    parameter of theirs that they hand on (AmsManager.realSetLinkText(view, R.string.and, ..) → getString(id, a, b))."""
    heads = [h for h in METHOD.finditer(text, max(0, pos - 20000), pos)
             if h.group(1) not in ("if", "for", "while", "switch", "catch", "synchronized", "when")]
    ps = [p.strip() for p in heads[-1].group(2).split(",")] if heads and depth < 3 else []
    i = next((i for i, p in enumerate(ps) if re.search(r"(?:^|\s)int\s+%s$|^%s\s*:\s*Int$" % (var, var), p)), None)
    out = []
    if i is None:
        return out
    name = heads[-1].group(1)
    if name not in _CALLS:
        _CALLS[name] = [(t, c.start(), call_args(t, c.end())) for t in texts.values() if name + "(" in t
                        for c in re.finditer(r"(?<![\w$])%s\(" % name, t)]
    for t, at, a in _CALLS[name]:
        if len(a) == len(ps):
            out += re.findall(r"R[.$]string\.(\w+)", a[i]) or (
                param_strings(texts, t, at, a[i].strip(), depth + 1) if re.fullmatch(r"[a-z]\w*", a[i].strip()) else [])
    return out


_CALLS = {}  # method name -> [(text, position, arguments)] of its calls


def var_strings(text, pos, var, kotlin):
    """The R.string.x that the method around pos sets var to before pos, less those set in a branch that the call's
    own condition rules out: an if (c) { .. } else { .. } branch under c ? .. : .., a switch (s) case under
    if (s == K) { .. }."""
    heads = [h for h in METHOD.finditer(text, max(0, pos - 20000), pos)
             if h.group(1) not in ("if", "for", "while", "switch", "catch", "synchronized", "when")]
    lo = heads[-1].end() if heads else pos
    body = text[lo:pos]
    # from the variable's last declaration (a variable of the same name in an earlier block is another one)
    d = [x.start() for x in re.finditer(r"\b(?:int|va[lr])\s+%s\b" % re.escape(var), body)]
    body = body[d[-1]:] if d else body
    # the condition the call stands under: c ? a : <call>, c ? <call> : b
    tern = re.search(r"(!?)\s*(\w+)\s*\?([^?;{}]*?)(:?)\s*[\w.()]*$", body)
    cond = tern and (tern.group(2), (tern.group(1) == "") != (tern.group(4) == ":"))
    # or if (s == K) { <call>: the cases of a switch (s) other than K rule out
    case = [i for i in re.finditer(r"\bif\s*\(\s*(\w+)\s*==\s*(\w+)\s*\)\s*\{", body)
            if block_end(body, i.end()) >= len(body)]
    out = []
    for a in re.finditer(r"(?<![\w.])%s\s*=(?!=)([^;%s]*)" % (re.escape(var), "\n" if kotlin else ""), body):
        names = re.findall(r"R[.$]string\.(\w+)", a.group(1))
        for i in case[-1:]:
            for sw in re.finditer(r"\bswitch\s*\(\s*%s\s*\)\s*\{" % i.group(1), body[:a.start()]):
                if block_end(body, sw.end()) > a.start():
                    labels = re.findall(r"\b(?:case\s+(\w+)|(default))\s*:",
                                        re.split(r"\bbreak\s*;|\breturn\b", body[sw.end():a.start()])[-1])
                    cases = re.findall(r"\bcase\s+(\w+)\s*:", body[sw.end():block_end(body, sw.end())])
                    if (i.group(2), "") not in labels and not (("", "default") in labels and i.group(2) not in cases):
                        names = []
        if cond:
            for i in re.finditer(r"\bif\s*\(\s*(!?)\s*%s\s*\)\s*\{" % cond[0], body[:a.start()]):
                end = block_end(body, i.end())
                inside = a.start() < end
                if not inside:
                    e = re.match(r"\s*else\s*\{", body[end:])
                    if not e or a.start() >= block_end(body, end + e.end()):
                        continue
                if ((i.group(1) == "") == inside) != cond[1]:
                    names = []
        out += names
    return out


def block_end(text, i):
    """The end of the block whose opening brace ends before i."""
    depth = 0
    while i < len(text) and depth >= 0:
        depth += {"{": 1, "}": -1}.get(text[i], 0)
        i += 1
    return i


def placeholders(n):
    return "".join(" %%%d$s" % (i + 1) for i in range(n))


# a string whose raw text the code searches for "%s" (getString(R.string.x).indexOf("%s"), or through a variable
# that holds it: split, contains, indexOf): the generated text ends with a plain %s, which that search finds
RAW_GET = r"(?:[\w.()]*\.)?getString\(\s*(?:[\w.]*\.)?R\.string\.(\w+)\s*\)"
RAW_SEARCH = r"\s*\.\s*(?:indexOf|lastIndexOf|split|contains)\s*\(\s*\"%s\""


def raw_placeholder(files):
    """The strings whose raw text the code searches for "%s"."""
    out = set()
    for path in files:
        text = re.sub(r"/\*.*?\*/|//[^\n]*", "", open(path, encoding="utf-8", errors="replace").read(), flags=re.S)
        if '"%s"' not in text:
            continue
        out |= {m.group(1) for m in re.finditer(RAW_GET + RAW_SEARCH, text)}
        for m in re.finditer(r"(\w+)\s*(?::\s*String\??\s*)?=\s*(?:this\.)?" + RAW_GET, text):
            if re.search(r"(?<![\w.])" + re.escape(m.group(1)) + r"\s*(?:!!|\?)?" + RAW_SEARCH, text[m.end():m.end() + 3000]):
                out.add(m.group(2))
    return out


# a view whose background or drawable the code casts to AnimationDrawable: the drawables the code sets on it
# (setBackgroundResource(R.drawable.x), or an int variable that holds R.drawable.x) are one-frame animation lists
ANIM_CAST = re.compile(r"\(\s*AnimationDrawable\s*\)\s*\(?\s*(?:this\.)?(\w+)\s*\.\s*get(?:Background|Drawable)\s*\(\s*\)"
                       r"|(?:this\.)?(\w+)\s*(?:!!|\?)?\.\s*(?:background|drawable)\s+as\??\s+AnimationDrawable")


def animated(texts):
    """The drawables that the code sets on a view whose background or drawable it takes as an AnimationDrawable."""
    out = set()
    for text in texts:
        if "AnimationDrawable" not in text:
            continue
        for v in {m.group(1) or m.group(2) for m in ANIM_CAST.finditer(text)}:
            for m in re.finditer(r"(?<![\w.])(?:this\.)?%s\s*(?:!!|\?)?\.\s*(?:setBackgroundResource|setImageResource|"
                                 r"setBackground|setBackgroundDrawable|setImageDrawable)\s*\(([^;\n]*)" % re.escape(v), text):
                out |= set(re.findall(r"R[.$]drawable\.(\w+)", m.group(1)))
                for var in re.findall(r"^\s*(\w+)\s*\)", m.group(1)):
                    out |= set(re.findall(r"(?<![\w.])%s\s*=\s*(?:[\w.]*\.)?R[.$]drawable\.(\w+)" % re.escape(var), text))
    return out


# a drawable that the code takes as a bitmap ((BitmapDrawable) getDrawable(R.drawable.x), or a Drawable variable that
# holds getDrawable(R.drawable.x), BitmapFactory.decodeResource(res, R.drawable.x)) is a PNG; where the id or drawable
# is an int variable or a parameter, the R.drawable.x that it is set to, or that the method's callers hand in
BITMAP_USE = re.compile(r"\(\s*BitmapDrawable\s*\)\s*\(?\s*(?:[\w.()]*?getDrawable\s*\(|(?:this\.)?(\w+)\b)"
                        r"|\bdecodeResource\s*\(")
METHOD = re.compile(r"(?:\bfun\s+)?\b(\w+)\s*\(([^()]*)\)\s*(?::\s*[\w.<>?]+\s*)?(?:throws\s+[\w.,\s]+)?\{")


def bitmap_drawables(files, texts):
    """The drawables that the code takes as bitmaps."""
    out = set()
    for path in files:
        text = texts.get(path) or strip(open(path, encoding="utf-8", errors="replace").read())
        if "BitmapDrawable" not in text and "decodeResource" not in text:
            continue
        for m in BITMAP_USE.finditer(text):
            args = [m.group(1)] if m.group(1) else call_args(text, m.end())
            heads = [h for h in METHOD.finditer(text[:m.start()])
                     if h.group(1) not in ("if", "for", "while", "switch", "catch", "synchronized", "when")]
            body = text[heads[-1].start():m.start()] if heads else ""
            for a in args:
                out |= set(re.findall(r"R[.$]drawable\.(\w+)", a))
                v = a.strip()
                if not re.fullmatch(r"\w+", v):
                    continue
                # a variable that the method sets before
                for s in re.finditer(r"(?<![\w.])%s\s*=\s*([^;]*)" % v, body):
                    out |= set(re.findall(r"R[.$]drawable\.(\w+)", s.group(1)))
                # a parameter: what the callers hand in at its place
                ps = [p.strip() for p in heads[-1].group(2).split(",")] if heads else []
                i = next((i for i, p in enumerate(ps) if re.search(r"(?:^|\s)%s(?:\s*:|$)" % v, p)), None)
                if i is None:
                    continue
                for t in texts.values():
                    for c in re.finditer(r"(?<!\w)%s\s*\(" % heads[-1].group(1), t):
                        ca = call_args(t, c.end())
                        if len(ca) == len(ps):
                            out |= set(re.findall(r"R[.$]drawable\.(\w+)", ca[i]))
    return out


def spinner_items(files):
    """{array: items} for an array that a spinner's adapter shows (ArrayAdapter.createFromResource): one item for each
    position its item-selected listener tells apart (when / switch on the position: the highest case, and one more
    for an else or default branch)."""
    by_name = {os.path.splitext(os.path.basename(f))[0]: f for f in files}
    out = {}
    for path in files:
        text = strip(open(path, encoding="utf-8", errors="replace").read())
        arrays = re.findall(r"createFromResource\s*\([^;]*?R[.$]array\.(\w+)", text)
        if not arrays:
            continue
        lis = re.findall(r"(?:onItemSelectedListener\s*=\s*|setOnItemSelectedListener\s*\(\s*)(?:new\s+)?(\w+)\s*\(", text)
        n = 1
        for t in [text] + [strip(open(by_name[l], encoding="utf-8", errors="replace").read()) for l in lis if l in by_name]:
            for sig in re.finditer(r"\bonItemSelected\s*\(([^()]*)\)", t):
                ps = sig.group(1).split(",")
                if len(ps) != 4:
                    continue
                pos = ps[2].split(":")[0].split()[-1] if ":" in ps[2] else ps[2].split()[-1]
                for w in re.finditer(r"\b(?:when|switch)\s*\(\s*%s\s*\)\s*\{" % re.escape(pos), t[sig.end():]):
                    body = t[sig.end() + w.end():sig.end() + w.end() + 3000]
                    depth, j = 0, 0
                    while j < len(body) and depth >= 0:
                        depth += {"{": 1, "}": -1}.get(body[j], 0)
                        j += 1
                    body = body[:j]
                    cases = [int(x) for x in re.findall(r"(?:\bcase\s+|^\s*|,\s*)(\d+)\s*(?=[,:]|->)", body, re.M)]
                    if cases:
                        n = max(n, max(cases) + 1 + bool(re.search(r"\belse\s*->|\bdefault\s*:", body)))
        for a in arrays:
            out[a] = max(out.get(a, 1), n)
    return out


def module_files(module):
    src = os.path.join(ROOT, module, "src/main/java")
    ex = []
    p = os.path.join(ROOT, module, "excluded-sources.txt")
    if os.path.exists(p):
        ex = [l.strip() for l in open(p) if l.strip() and not R_FILE.match(os.path.basename(l.strip()))]
    out, rfiles = [], []
    for d, _, fs in os.walk(src):
        for f in fs:
            if not f.endswith((".java", ".kt")):
                continue
            path = os.path.join(d, f)
            rel = os.path.relpath(path, src)
            if R_FILE.match(f):
                rfiles.append(path)
            elif not any(fnmatch.fnmatchcase(rel, e) for e in ex):
                out.append(path)
    return sorted(out), sorted(rfiles)


def decompiled_ids(rfiles):
    """(type, name) -> id from the first commit's R classes (R.java with nested classes, or R$type.java)."""
    votes = collections.defaultdict(collections.Counter)
    styleable = {}  # (styleable, attr) -> index
    for path in rfiles:
        text = open(path, encoding="utf-8", errors="replace").read()
        base = os.path.basename(path)
        m = re.match(r"R\$(\w+?)(\.\d+)?\.(java|kt)$", base)
        cur = m.group(1) if m else None
        for line in text.splitlines():
            c = re.search(r"\bclass\s+(?:R\$)?(\w+)", line)
            if c and c.group(1) in TYPES:
                cur = c.group(1)
            f = re.search(r"static\s+final\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
            if f and cur:
                v = int(f.group(2), 0)
                if cur == "styleable":
                    styleable[f.group(1)] = v
                else:
                    votes[(cur, f.group(1))][v] += 1
    # aapt (v1) gives attr the type id 1: the ids of attr, and of the type that held 1, can't be kept.
    ids = {k: c.most_common(1)[0][0] for k, c in votes.items() if k[0] != "attr"}
    ids = {k: v for k, v in ids.items() if (v >> 16) & 0xff != 1}
    # One type byte a type; one name an id.
    bytes_ = collections.defaultdict(collections.Counter)
    for (t, n), v in ids.items():
        bytes_[t][(v >> 16) & 0xff] += 1
    tbyte = {t: c.most_common(1)[0][0] for t, c in bytes_.items()}
    used, owner = set(), {}
    for t in sorted(tbyte, key=lambda t: -sum(bytes_[t].values())):
        if tbyte[t] in owner.values():
            del tbyte[t]
            continue
        owner[t] = tbyte[t]
    clean = {}
    for k in sorted(ids):
        v = ids[k]
        if k[0] in tbyte and (v >> 16) & 0xff == tbyte[k[0]] and v >> 24 == 0x7f and v not in used:
            used.add(v)
            clean[k] = v
    return clean, styleable


class Scan:
    def __init__(self):
        self.refs = collections.defaultdict(set)  # type -> names
        self.packages = set()
        self.files_of = collections.defaultdict(set)  # (type, name) -> files
        self.texts = {}


BY_NAME = re.compile(r'\b(?:\w+\.)*(?:getResId|getResourceId)\s*\((?:[^(),;]|\([^();]*\))*,\s*"([a-z]+)"\s*,\s*"(\w+)"\s*\)')


def scan(files):
    s = Scan()
    for path in files:
        text = open(path, encoding="utf-8", errors="replace").read()
        # a resource looked up by name (the card scanners' and face screens' getResId / getResourceId(ctx, "type",
        # "name")) counts as R.type.name
        text = BY_NAME.sub(lambda m: "R.%s.%s" % (m.group(1), m.group(2)), text)
        text = re.sub(r'"(?:\\.|[^"\\\n])*"', '""', text)
        text = re.sub(r"/\*.*?\*/|//[^\n]*", "", text, flags=re.S)
        pm = PKG.search(text)
        pkg = pm.group(1) if pm else ""
        imports, aliases = {}, {}
        for m in IMP.finditer(text):
            if m.group(3):
                aliases[m.group(3)] = (m.group(1), m.group(2))
            else:
                imports[m.group(2)] = m.group(1)
        found = False
        for m in REF.finditer(text):
            prefix, sep, t, name = m.groups()
            if t not in TYPES or name == "class":  # R.string.class is the class literal, not a resource
                continue
            if prefix:
                p = prefix[:-1]
                if p == "android" or not re.match(r"^[a-z]", p) or p.split(".")[-1][:1].isupper():
                    continue
            else:
                p = imports.get("R" if sep == "." else "R$" + t, imports.get("R", pkg))
            s.refs[t].add(name)
            s.files_of[(t, name)].add(path)
            s.packages.add(p)
            found = True
        for a, (p, cls) in aliases.items():
            for m in re.finditer(r"(?<![\w$.])" + re.escape(a) + r"\.(?:([a-z]+)\.)?([A-Za-z_]\w*)", text):
                t = m.group(1) or (cls[2:] if cls.startswith("R$") else None)
                if t in TYPES:
                    s.refs[t].add(m.group(2))
                    s.files_of[(t, m.group(2))].add(path)
                    s.packages.add(p)
                    found = True
        if found:
            s.texts[path] = text
    return s


# ---- layouts: the views that code looks up ----
WIDGETS = {"View", "TextView", "ImageView", "Button", "EditText", "LinearLayout", "RelativeLayout", "FrameLayout",
           "ListView", "GridView", "ScrollView", "HorizontalScrollView", "CheckBox", "RadioButton", "RadioGroup",
           "Switch", "ProgressBar", "SeekBar", "WebView", "ImageButton", "Spinner", "ViewStub", "TableLayout",
           "TableRow", "ViewFlipper", "ViewSwitcher", "ToggleButton", "CheckedTextView", "RatingBar", "TextClock",
           "SurfaceView", "TextureView", "VideoView", "NumberPicker", "DatePicker", "TimePicker", "AutoCompleteTextView",
           "ExpandableListView", "Chronometer", "GridLayout", "Space", "Toolbar", "ImageSwitcher", "TextSwitcher",
           "CalendarView", "SearchView", "QuickContactBadge", "AbsoluteLayout", "MultiAutoCompleteTextView",
           "ViewAnimator", "AdapterViewFlipper", "StackView", "TabHost", "TabWidget", "ZoomButton"}
LAYOUTS = {"LinearLayout", "RelativeLayout", "FrameLayout", "ScrollView", "HorizontalScrollView", "RadioGroup",
           "TableLayout", "TableRow", "ViewFlipper", "ViewSwitcher", "GridLayout", "Toolbar", "ImageSwitcher",
           "TextSwitcher", "AbsoluteLayout", "ViewAnimator", "TabHost", "TabWidget"}


def one_child(cls):
    """A scroll view holds one child; an adapter view none of its own."""
    return cls.split(".")[-1].endswith(("ScrollView", "ListView", "GridView", "Spinner", "RecyclerView", "ViewPager"))
ABSTRACT = {"ViewGroup": "FrameLayout", "AbsListView": "ListView", "AdapterView": "ListView",
            "CompoundButton": "CheckBox", "AbsSeekBar": "SeekBar", "AbsSpinner": "Spinner"}
LAYOUT_REF = re.compile(r"(?<![\w$])(?:[\w.]*\.)?R[.$]layout\.(\w+)")
LOOKUP_FORM = (r"(?:\(\s*([\w.]+)\s*\)\s*\(?\s*)?((?:(?:\w+(?:\(\))?)\s*(?:!!|\?)?\.\s*)*)"
               r"(?:findViewById|requireViewById|findChildViewById%s)\s*(?:<\s*([\w.]+)\??\s*>)?"
               r"\s*\(\s*(?:\w+\s*,\s*)?(?!android\.R\b)(?:[\w.]*\.)?R[.$]id\.(\w+)\s*\)")
LOOKUP = re.compile(LOOKUP_FORM % "")
# a helper method that finds the view of the id it is handed (a holder's findView(int id)): its calls are lookups too
WRAPPER = re.compile(r"\b(\w+)\s*\(\s*(?:@\w+\s+)*(?:final\s+)?int\s+(\w+)\s*\)\s*\{(?:[^{}]|\{[^{}]*\})*?"
                     r"findViewById\s*\(\s*\2\s*\)"
                     r"|\bfun\s+(?:<[^>]*>\s*)?(\w+)\s*\(\s*(?:@\w+\s+)*(\w+)\s*:\s*Int\s*\)[^{=]*[{=](?:[^{}]|\{[^{}]*\})*?"
                     r"findViewById(?:<[^>]*>)?\s*\(\s*\4\s*\)")
BINDING = re.compile(r"R[.$]id\.(\w+)\s*;\s*(?:final\s+)?([\w.]+)\s+(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?"
                     r"ViewBindings\.findChildViewById")
CONTENT = re.compile(r"setContentView\s*\(\s*(?:\w+\s*,\s*)?(?:[\w.]*\.)?R[.$]layout\.")
CONTAINER = re.compile(r"\.(?:add|replace)\s*\(\s*(?:[\w.]*\.)?R[.$]id\.(\w+)\s*,")
CONTEXT_RECV = {"this", "itemView", "window", "decorView", "rootView", "root", "view", "contentView", "activity",
                "requireActivity()", "getActivity()", "requireView()", "getView()", "getWindow()", "getDecorView()",
                "getRootView()", "getRoot()", "mActivity", "mContext", "context", "mRootView", "mView", "dialog"}


def view_class(simple, text, pkg, src, known):
    if not simple or not re.match(r"^([a-z]\w*\.)*[A-Z]\w*$", simple) or simple.startswith("this."):
        return "View"
    simple = simple.split("<")[0]
    if simple.split(".")[-1] == "ViewGroup":
        return "ViewGroup"  # any view group: a FrameLayout unless another lookup names one
    if simple in ABSTRACT:
        return ABSTRACT[simple]
    if "." in simple:
        return simple if simple.split(".")[-1] not in ABSTRACT else ABSTRACT[simple.split(".")[-1]]
    if simple in WIDGETS:
        return simple
    m = re.search(r"^\s*import\s+([\w.]+)\." + re.escape(simple) + r"\s*;?\s*$", text, re.M)
    if m:
        fq = m.group(1) + "." + simple
        if fq.startswith(("android.widget.", "android.view.", "android.webkit.")) and simple not in WIDGETS:
            return "View" if fq.startswith("android.view.") and simple != "SurfaceView" else simple
        return fq
    if os.path.exists(os.path.join(src, pkg.replace(".", "/"), simple + ".java")) or \
            os.path.exists(os.path.join(src, pkg.replace(".", "/"), simple + ".kt")):
        return pkg + "." + simple
    return "View"


def var_type(text, var, pos=None):
    """The declared type of var (Java "T var", Kotlin "var: T"): the last declaration before pos, else the first."""
    found = [m for m in re.finditer(r"\b([A-Z][\w.]*)(?:<[^>]*>)?\s+" + re.escape(var) + r"\s*[;=,)]"
                                    r"|\b(?:va[lr])\s+" + re.escape(var) + r"\s*:\s*([A-Z][\w.]*)", text)]
    if not found:
        return None
    before = [m for m in found if pos is not None and m.start() < pos]
    m = (before or found)[-1] if before else found[0]
    return m.group(1) or m.group(2)


def snake(binding):
    """ActivityMainBinding -> activity_main, the layout a view binding is made from."""
    return re.sub(r"(?<=[a-z0-9])(?=[A-Z])", "_", re.sub(r"Binding$", "", binding)).lower()


class Cls:
    def __init__(self, name, path, start, end, sup, outer, named):
        self.name, self.path, self.start, self.end, self.sup, self.outer, self.named = \
            name, path, start, end, sup, outer, named


CLASS_HEAD = re.compile(r"\b(?:class|interface|object|enum\s+class|enum)\s+(\w+)(?:\s*<[^{]*?>)?([^{;]*)$")


def strip(text):
    text = re.sub(r'"""(?:.|\n)*?"""', '""', text)
    text = re.sub(r'"(?:\\.|[^"\\\n])*"', '""', text)
    text = re.sub(r"'(?:\\.|[^'\\\n])'", "' '", text)
    return re.sub(r"/\*.*?\*/|//[^\n]*", "", text, flags=re.S)


def id_vars(text):
    """An id held in a variable (int toolbarId = R.id.x; ... findViewById(toolbarId)): where the variable is in
    scope and keeps that value, R.id.x in its place."""
    decls = list(re.finditer(r"(?<![\w.])(?:int|val|var)\s+(\w+)\s*(?::\s*Int\s*)?=\s*((?:[\w.]*\.)?R[.$]id\.\w+)\s*(?=[;\n])",
                             text))
    for m in reversed(decls):
        depth, j = 0, m.end()
        while j < len(text) and depth >= 0:
            depth += {"{": 1, "}": -1}.get(text[j], 0)
            j += 1
        scope = text[m.end():j]
        if re.search(r"(?<![\w.])%s\s*(?:=(?!=)|\+\+|--|[-+*/]=)" % re.escape(m.group(1)), scope):
            continue
        text = text[:m.end()] + re.sub(r"(?<![\w.$])%s(?![\w$(])" % re.escape(m.group(1)), m.group(2), scope) + text[j:]
    return text


class Code:
    """The module's classes: where each sits in its file, what it extends, and the layouts it uses."""

    def __init__(self, files, src):
        self.src, self.texts, self.classes, self.by_name, self.subs = src, {}, {}, collections.defaultdict(list), \
            collections.defaultdict(list)
        self._ctx, self._own, self._made = {}, {}, None
        self.inherited = set()  # the classes whose lookups go to layouts that other classes set
        self.members = collections.defaultdict(list)  # file -> [(start, end)] of the members' bodies
        for path in files:
            raw = open(path, encoding="utf-8", errors="replace").read()
            if "class" not in raw and "object" not in raw:
                continue
            text = id_vars(strip(BY_NAME.sub(lambda m: "R.%s.%s" % (m.group(1), m.group(2)), raw)))
            self.texts[path] = text
            self.classes[path] = cl = []
            stack = []
            for m in re.finditer(r"[{}]", text):
                if m.group() == "{":
                    head = text[max(text.rfind(";", 0, m.start()), text.rfind("}", 0, m.start()),
                                    text.rfind("{", 0, m.start())) + 1:m.start()]
                    h = CLASS_HEAD.search(head)
                    if h and not re.search(r"\bnew\s+\w", head) and "companion" not in head[:h.start() + 20]:
                        e = re.search(r"(?:extends\s+([\w.]+)|^\s*(?:\([^)]*\))?\s*:\s*([\w.]+))", h.group(2))
                        sup = e and (e.group(1) or e.group(2)).split(".")[-1]
                        outer = next((c for c in reversed(stack) if isinstance(c, Cls)), None)
                        c = Cls(h.group(1), path, m.end(), len(text), sup, outer, True)
                        cl.append(c)
                        self.by_name[c.name].append(c)
                        if sup:
                            self.subs[sup].append(c)
                        stack.append(c)
                    else:
                        # a member's body (a method, an initializer) directly in a class
                        stack.append([m.start()] if stack and isinstance(stack[-1], Cls) else None)
                elif stack:
                    c = stack.pop()
                    if isinstance(c, Cls):
                        c.end = m.start()
                    elif c:
                        self.members[path].append((c[0], m.start()))

    def made(self):
        """class name -> [(file, start, end)] of the statements that construct it (new X( in Java, X( in Kotlin)."""
        if self._made is None:
            self._made = collections.defaultdict(list)
            for path, text in self.texts.items():
                kt = path.endswith(".kt")
                for m in re.finditer(r"(?<![\w.])(new\s+)?([A-Z]\w*)\s*\(" if kt else r"\bnew\s+()(?:[\w.]*\.)?([A-Z]\w*)\s*\(",
                                     text):
                    end = text.find(";" if not kt else "\n", m.end())
                    end = m.end() + 300 if end < 0 or end > m.end() + 300 else end
                    self._made[m.group(2)].append((path, m.start(), end))
        return self._made

    def member_at(self, path, pos):
        """The start of the member body (method) that holds pos."""
        return max((s for s, e in self.members.get(path, []) if s <= pos <= e), default=None)

    def sees(self, path, c):
        """The file at path can name class c (same file, same package, or an import)."""
        if path == c.path:
            return True
        text = self.texts[path]
        pm = PKG.search(self.texts[c.path])
        pkg = pm.group(1) if pm else ""
        if c.outer:
            return bool(re.search(r"\b%s\.%s\b" % (c.outer.name, c.name), text)) and (
                os.path.dirname(path) == os.path.dirname(c.path) or re.search(r"import\s+%s\.%s\b" % (
                    re.escape(pkg), c.outer.name), text))
        return os.path.dirname(path) == os.path.dirname(c.path) or bool(
            re.search(r"import\s+%s\.%s\b" % (re.escape(pkg), c.name), text))

    def class_at(self, path, pos):
        best = None
        for c in self.classes.get(path, []):
            if c.start <= pos <= c.end and (best is None or c.start > best.start):
                best = c
        return best

    def own_text(self, c):
        """c's body without the bodies of the named classes inside it."""
        if id(c) in self._own:
            return self._own[id(c)]
        text = self.texts[c.path]
        out, i = [], c.start
        for n in sorted((n for n in self.classes[c.path] if n.outer is c), key=lambda n: n.start):
            out.append(text[i:n.start])
            i = n.end
        out.append(text[i:c.end])
        self._own[id(c)] = "".join(out)
        return self._own[id(c)]

    def supers(self, c):
        seen = []
        while c and c.sup and len(seen) < 8:
            nxt = [n for n in self.by_name.get(c.sup, []) if n is not c and n not in seen]
            c = next((n for n in nxt if self.sees(c.path, n)), None)
            if c:
                seen.append(c)
        return seen

    def subclasses(self, c):
        return [s for s in self.subs.get(c.name, []) if s is not c and self.sees(s.path, c)]

    def sub_layouts(self, c, seen=()):
        out = []
        for s in self.subclasses(c):
            if s.name in seen:
                continue
            own = [m.group(1) for m in LAYOUT_REF.finditer(self.own_text(s))]
            out += own or self.sub_layouts(s, seen + (c.name,))
        return out

    def context(self, c):
        """The layouts in which a class's lookups with no view of their own find their views."""
        if c is None:
            return []
        if id(c) in self._ctx:
            return self._ctx[id(c)]
        self._ctx[id(c)] = []
        own_t = self.own_text(c)
        out = [m.group(1) for m in LAYOUT_REF.finditer(own_t)]
        if not CONTENT.search(own_t) and self.subclasses(c):
            sub = self.sub_layouts(c)  # a base class finds its views in the layouts that its subclasses set
            if sub and not out:
                self.inherited.add(id(c))
            out += sub
        if not out:  # an inner class that sets the outer one's content
            out = [m.group(1) for m in LAYOUT_REF.finditer(self.texts[c.path][c.start:c.end])]
        for sup in self.supers(c) if not out else []:
            out = [m.group(1) for m in LAYOUT_REF.finditer(self.own_text(sup))]
            self.inherited.add(id(c))
            if out:
                break
        if not out:
            # a holder or view that finds its views in a layout that another class inflates for it
            for path, start, end in self.made().get(c.name, []):
                if self.sees(path, c):
                    text = self.texts[path]
                    lo = self.member_at(path, start)
                    out += [r.group(1) for r in LAYOUT_REF.finditer(text[max(0, start - 800) if lo is None else lo:end])]
        if not out and c.outer is None and re.search(r"\bclass\s+%s\b[^{]*\bViewBinding\b" % c.name, self.texts[c.path]):
            out = [snake(c.name)]  # a view binding that is only bound (an included layout): the layout of its name
        if not out and c.outer:
            out = self.context(c.outer)
        out = sorted(set(out))
        self._ctx[id(c)] = out
        return out


def param_type(code, path, text, pos):
    """The declared type of the parameter that a call argument starting at pos is handed to."""
    j = pos - 1
    while j >= 0 and text[j] in " \t\n":
        j -= 1
    if j < 0 or text[j] not in "(,":
        return None
    depth, idx, k = 0, 0, j
    while k >= 0:
        ch = text[k]
        if ch in ")]}":
            depth += 1
        elif ch in "([{":
            if depth == 0:
                break
            depth -= 1
        elif ch == "," and depth == 0:
            idx += 1
        k -= 1
    nm = re.search(r"(?:(\w+)\s*\.\s*)?(\w+)\s*$", text[max(0, k - 120):k]) if k >= 0 and text[k] == "(" else None
    if not nm or nm.group(2) in ("if", "while", "for", "switch", "return", "catch", "synchronized"):
        return None
    qual, name = nm.groups()
    n_args, depth, j = 1, 0, k + 1
    while j < len(text) and j < k + 2000:
        ch = text[j]
        if ch in "([{":
            depth += 1
        elif ch in ")]}":
            if depth == 0:
                break
            depth -= 1
        elif ch == "," and depth == 0:
            n_args += 1
        j += 1
    c = code.class_at(path, pos)
    cands = [path] + [s.path for s in code.supers(c)]
    if qual and qual[:1].isupper() and code.by_name.get(qual):
        cands.append(code.by_name[qual][0].path)
    for p in cands:
        t = code.texts[p]
        for d in re.finditer(r"(?:\bfun\s+(?:<[^>]*>\s*)?|[\w>\]]\s+)%s\s*\(([^()]*)\)\s*(?:throws[^{;]*)?[{:=]" % name, t):
            ps = re.split(r",(?![^<]*>)", d.group(1))
            if len(ps) != n_args and not (len(ps) > idx and "..." in ps[-1]) or not ps[idx].strip():
                continue
            prm = re.sub(r"@\w+(?:\([^)]*\))?|\bfinal\b|\bvararg\b", "", ps[idx]).strip()
            typ = prm.split(":", 1)[1].strip() if ":" in prm else prm.split()[-2] if len(prm.split()) > 1 else ""
            typ = typ.split("<")[0].rstrip("?").strip()
            if typ:
                pm = PKG.search(t)
                return view_class(typ, t, pm.group(1) if pm else "", code.src, None)
    return FRAMEWORK_PARAMS.get(name) if idx == 0 and n_args == 1 else None


# a framework method that a looked-up view is handed to directly: the class of its parameter
FRAMEWORK_PARAMS = {"setActionBar": "Toolbar", "setSupportActionBar": "androidx.appcompat.widget.Toolbar"}


def lookup_class(code, path, text, start, end, cls):
    """(class, variable): the class that a lookup's view is taken as (a cast, a type argument, the declared type of
    the variable or field it is assigned to, of the parameter it is handed to, of the method that returns it), and
    that variable."""
    pm = PKG.search(text)
    pkg = pm.group(1) if pm else ""
    if not cls:
        k = re.match(r"\s*(?:\)\s*)?(?:as\??|!!\s*as\??)\s+([\w.]+)", text[end:end + 80])
        cls = k.group(1) if k else None
    var = None
    before = text[max(0, start - 120):start]
    a = re.search(r"(\w+)\s*(?::\s*([\w.]+)\??)?\s*=\s*$", before) or \
        re.search(r"(\w+)\s*:\s*([\w.]+)\??\s+by\s+lazy\s*(?:\([^)]*\))?\s*\{\s*$", before) or \
        re.search(r"(\w+)\s*:\s*([\w.]+)\??\s+get\s*\(\s*\)\s*=\s*$", before)
    if a:
        var = a.group(1)
    if not cls and a:
        cls = a.group(2) or var_type(text, var, start)
        if not cls:
            for sup in code.supers(code.class_at(path, start)):
                t = code.texts[sup.path]
                cls = var_type(t, var)
                if cls:
                    p2 = PKG.search(t)
                    return view_class(cls, t, p2.group(1) if p2 else "", code.src, None), var
    if not cls and re.search(r"\breturn\s*$", before):
        lo = code.member_at(path, start)
        h = re.search(r"\b([A-Z][\w.]*)\s+\w+\s*\([^()]*\)\s*(?:throws[^{]*)?\{?\s*$"
                      r"|\bfun\s+\w+\s*\([^()]*\)\s*:\s*([A-Z][\w.]*)\??\s*\{?\s*$", text[max(0, (lo or start) - 300):lo or start])
        if h:
            cls = h.group(1) or h.group(2)
    if not cls:
        p = param_type(code, path, text, start - len(re.search(r"(?:\(\s*[\w.]+\s*\)\s*\(?\s*)?(?:[\w.()]+\s*\.\s*)?$", before).group()))
        if p:
            return p, var
    cl = cls if cls and "." in cls and cls[0].islower() else view_class(cls, text, pkg, code.src, None)
    return cl, var


def chain_start(text, pos):
    """The start of the chain of calls (a.b(..).c(..).) that ends right before pos."""
    j = pos
    while True:
        i = j - 1
        while i >= 0 and text[i] in " \t\n":
            i -= 1
        if i < 0 or text[i] != ".":
            return j
        i -= 1
        while i >= 0 and text[i] in " \t\n!?":
            i -= 1
        if i < 0 or text[i] != ")":
            k = re.search(r"\w+$", text[max(0, i - 100):i + 1])
            if not k:
                return j
            j = i + 1 - len(k.group())
            continue
        depth = 0
        while i >= 0:
            depth += {")": 1, "(": -1}.get(text[i], 0)
            if depth == 0:
                break
            i -= 1
        j = i - len(re.search(r"\w*\s*$", text[max(0, i - 100):i]).group())


def layouts_views(s, src, files, bound):
    """layout -> {id: Node}, layout -> root class, {stub layout: Node}."""
    code = Code(files, src)
    global LOOKUP, LINEAR
    LINEAR = linear_classes(code)
    wrappers = {m.group(1) or m.group(3) for text in code.texts.values() if "findViewById" in text
                for m in WRAPPER.finditer(text)} - {"findViewById", "requireViewById", "findChildViewById"}
    LOOKUP = re.compile(LOOKUP_FORM % "".join("|" + re.escape(w) for w in sorted(wrappers)))
    views = collections.defaultdict(dict)
    roots = {}
    stubs = {}
    var_nodes = collections.defaultdict(list)  # (file, variable) -> the nodes of the views assigned to it
    getters = collections.defaultdict(set)  # getter -> the classes that the view of its id is taken as
    getter_uses = collections.defaultdict(list)  # getter -> the lookups of the id it gives
    moves = []  # (file, parent variable, child variable): a view the code takes out of another
    drawables = []  # (file, variable, attribute): a compound drawable the code reads from a view
    params = []  # (file, position, view, class of the view group whose LayoutParams the code takes from that view)
    mapped = collections.defaultdict(set)  # binding class, and the class it extends -> the layouts the mappers make it of
    for lay, f in mapped_bindings(files, src):
        if os.path.exists(f):
            e = re.search(r"\bclass\s+(\w+)\s+extends\s+(\w+)", open(f, encoding="utf-8", errors="replace").read())
            for cls in e.groups() if e else ():
                mapped[cls].add(lay)

    def node(lay, path):
        kids = views[lay]
        n = None
        for vid in path:
            n = kids.setdefault(vid, Node())
            kids = n.kids
        if n is not None:
            n.where = (lay, tuple(path))
        return n

    def stub_of(lay, p):
        stub = node(lay, p)
        stub.cls = "ViewStub"
        stub.stub = stub.stub or "stub_" + p[-1]
        stubs[stub.stub] = stub
        return stub.stub

    def targets(path, text, pos, recv, depth=0):
        """[(layout, id path)] in which a lookup at pos with receiver recv finds its view."""
        parts = [x for x in re.sub(r"\s|!!|\?", "", recv).split(".") if x]
        if parts[:1] == ["this"]:
            parts = parts[1:]
        c = code.class_at(path, pos)
        ctx = [(l, ()) for l in code.context(c)]
        if not parts or depth > 5:
            return ctx
        last = parts[-1]
        if last == "inflate()" and len(parts) > 1:  # a view stub's inflated view
            return [(stub_of(lay, p), ()) for lay, p in targets(path, text, pos, ".".join(parts[:-1]), depth + 1) if p]
        if last in ("getRoot()", "root") and len(parts) > 1:
            parts, last = parts[:-1], parts[-2]
        if len(parts) > 1 and not last.endswith("()") and re.match(r"^[a-z]", last):
            # a binding's field: the view of that id in the binding's layout
            typ = var_type(text, parts[-2], pos) or ""
            if "Binding" in typ:
                lays = binding_of(path, text, pos, parts[-2], typ)
                return [(l, (slot_id(l, last),)) for l in lays]
        if last == "this" or last.endswith("()") or len(parts) > 1:
            return ctx
        lo, hi = (c.start, c.end) if c else (0, len(text))
        sep = ";" if path.endswith(".java") else "\n"
        found = [m for m in re.finditer(r"(?<![\w.])(?:this\.)?%s\s*(?::\s*[\w.<>?]+\s*)?"
                                        r"(?:=(?!=)|by\s+lazy\s*(?:\([^)]*\))?\s*\{)" % re.escape(last), text[lo:hi])]
        before = [m for m in found if lo + m.start() < pos]
        member = code.member_at(path, pos)
        local = [m for m in before if member is not None and lo + m.start() > member]
        # assigned in several branches: each of the assignments that no return, break or throw ends before pos
        stmt = max(text.rfind(";", 0, pos), text.rfind("{", 0, pos), text.rfind("}", 0, pos))
        branches = [m for m in local if not re.search(r"\b(?:return|break|throw|continue)\b", text[lo + m.end():stmt])]
        if len(branches) > 1:
            return sorted(set(x for m in branches for x in assigned(path, text, lo + m.end(), last, ctx, depth)))
        m = before[-1] if before else None
        if not local:
            p = param_views(path, text, pos, last, depth)
            if p:
                return p
        m = m or (found[0] if found else None)
        if not m:
            return ctx
        if not local:  # a field that another method sets in several branches: the views of each
            mm = code.member_at(path, lo + m.start())
            same = [x for x in found if mm is not None and code.member_at(path, lo + x.start()) == mm]
            if len(same) > 1:
                return sorted(set(x for f in same for x in assigned(path, text, lo + f.end(), last, ctx, depth)))
        return assigned(path, text, lo + m.end(), last, ctx, depth)

    def assigned(path, text, a0, last, ctx, depth):
        """The views that the assignment whose value starts at a0 gives."""
        sep = ";" if path.endswith(".java") else "\n"
        a1 = text.find(sep, a0)
        while sep == "\n" and a1 > 0 and re.match(r"\n\s*[.?]", text[a1:a1 + 40]):
            a1 = text.find(sep, a1 + 1)
        rhs = text[a0:a1 if a1 > 0 else len(text)]
        if rhs.strip() == "null":
            return []
        look = list(LOOKUP.finditer(rhs))
        if look:
            k = look[-1]
            tg = targets(path, text, a0 + k.start(), k.group(2), depth + 1)
            if re.match(r"\s*\)?\s*\.\s*inflate\s*\(\s*\)", rhs[k.end():]):
                return [(stub_of(lay, p + (k.group(4),)), ()) for lay, p in tg]
            return [(lay, p + (k.group(4),)) for lay, p in tg]
        lays = [r.group(1) for r in LAYOUT_REF.finditer(rhs)]
        if lays:
            return [(l, ()) for l in lays]
        e = re.match(r"\s*(?:\(\s*[\w.]+\s*\)\s*)?([\w.()]+?)\s*(?:as\??\s+[\w.]+\s*)?$", rhs)
        if e and e.group(1) != last:  # another variable or a binding's field
            return targets(path, text, a0, e.group(1) + ".", depth + 1)
        return ctx

    def param_views(path, text, pos, var, depth):
        """The views handed to a method's parameter var: where its callers (in the class's hierarchy) take them."""
        lo = code.member_at(path, pos)
        if lo is None:
            return None
        h = re.search(r"(\w+)\s*\(([^()]*)\)\s*(?:throws[^{]*)?(?::\s*[\w.<>?]+\s*)?$", text[max(0, lo - 400):lo])
        if not h:
            return None
        ps = [re.split(r"[\s:]+", re.sub(r"@\w+|\bfinal\b", "", p).strip()) for p in h.group(2).split(",")]
        idx = next((i for i, p in enumerate(ps) if var in p), None)
        if idx is None:
            return None
        c = code.class_at(path, pos)
        fam = [c] + code.supers(c) + code.subclasses(c) if c else []
        calls = []  # (file, call start, end of its opening parenthesis)
        if c and h.group(1) == c.name:  # a constructor: where the class is made, and this(...)
            calls += [(c.path, x.start(), x.end()) for x in re.finditer(r"(?<![\w.])this\s*\(", text[c.start:c.end])]
            calls = [(f, c.start + s, c.start + e) for f, s, e in calls]
            for f, s, e in code.made().get(c.name, []):
                if code.sees(f, c):
                    k = code.texts[f].find("(", s)
                    calls.append((f, s, k + 1))
        else:
            for f in {x.path for x in fam}:
                calls += [(f, x.start(), x.end()) for x in
                          re.finditer(r"(?<![\w.])(?:this\.|super\.)?%s\s*\(" % h.group(1), code.texts[f])]
        out = []
        for f, start, open_end in calls:
            t2 = code.texts[f]
            args = call_args(t2, open_end)
            lk = LOOKUP.fullmatch(args[idx].strip()) if len(args) == len(ps) else None
            if lk:  # a view looked up where the call hands it on
                out += [(lay, p + (lk.group(4),)) for lay, p in targets(f, t2, start, lk.group(2) or "", depth + 1)]
            elif True:
                if len(args) == len(ps) and re.match(r"^\s*[\w.]+\s*$", args[idx]) and \
                        not re.search(r"\b[A-Z]\w*\s+$", args[idx]):  # a call, not the declaration
                    out += targets(f, t2, start, re.sub(r"^\w+\.this$", "this", args[idx].strip()) + ".", depth + 1)
        return sorted(set(out)) or None

    def binding_of(path, text, pos, var, typ):
        """The layouts a binding variable's binding is made from."""
        m = re.search(r"(?<![\w.])(?:this\.)?%s\s*=(?!=)([^;]*)" % re.escape(var), text)
        lays = [r.group(1) for r in LAYOUT_REF.finditer(m.group(1))] if m else []
        return lays or [snake(re.sub(r"Impl$", "", typ.split(".")[-1]))]

    def slot_id(lay, field):
        """The id whose binding field is field (divider_view for dividerView)."""
        if field in binding_fields.get(lay, {}):
            return binding_fields[lay][field]
        for i in list(views.get(lay, {})) + [sl[2] for sl in bound.get(lay, ("", []))[1] if sl[2]]:
            if re.sub(r"_(\w)", lambda x: x.group(1).upper(), i) == field:
                return i
        return re.sub(r"(?<=[a-z0-9])(?=[A-Z])", "_", field).lower()

    for path, text in code.texts.items():
        if "layout" not in text:
            continue
        pm = PKG.search(text)
        pkg = pm.group(1) if pm else ""
        for m in re.finditer(r"\(\s*([\w.]+)\s*\)\s*(?:\w+(?:\([^()]*\))?\.)*inflate\s*\(\s*(?:[\w.]*\.)?R[.$]layout\.(\w+)",
                             text):
            c = view_class(m.group(1), text, pkg, src, None)
            if c != "View":
                roots.setdefault(m.group(2), c)
        r = re.search(r"public\s+(?:final\s+)?([\w.]+)\s+getRoot\s*\(", text)
        lrefs = set(LAYOUT_REF.findall(text)) or {snake(os.path.splitext(os.path.basename(path))[0])}
        if r and "ViewBinding" in text and len(lrefs) == 1:
            roots[lrefs.pop()] = view_class(r.group(1), text, pkg, src, None)
    for path, text in code.texts.items():
        if not re.search(r"findViewById|requireViewById|findChildViewById|LayoutParams", text) and \
                not CONTAINER.search(text) and not LOOKUP.search(text):
            continue
        pm = PKG.search(text)
        pkg = pm.group(1) if pm else ""
        for m in LOOKUP.finditer(text):
            cast, recv, generic, vid = m.groups()
            if cast and not re.match(r"^([a-z]\w*\.)*[A-Z]\w*$", cast):
                cast = None  # "(this) findViewById" is a call's end, not a cast
            start, tg = m.start(), None
            if not cast:
                # found in the view that a layout's inflate(..) gives: inflate(R.layout.x, ..).findViewById(..)
                cs = chain_start(text, m.start())
                lays = re.search(r"\binflate\s*\(", text[cs:m.start()]) and LAYOUT_REF.findall(text[cs:m.start()])
                if lays:
                    start, tg = cs, [(lays[-1], ())]
                    k = re.search(r"\(\s*([A-Z][\w.]*|(?:[a-z]\w*\.)+[A-Z]\w*)\s*\)\s*$", text[max(0, cs - 100):cs])
                    cast = k.group(1) if k else None
            cl, var = lookup_class(code, path, text, start, m.end(), cast or generic)
            c = code.class_at(path, m.start())
            group = c and code.own_text(c) or text
            container = var and re.search(r"\b%s\s*(?:!!|\?)?\.\s*(?:addView|removeAllViews|removeView)\b" % re.escape(var), group)
            tg = tg or targets(path, text, m.start(), recv or "")
            ctx = code.context(c)
            prio = 3 if any(p for _, p in tg) or sorted(l for l, _ in tg) != ctx else \
                0.5 if c is None or id(c) in code.inherited else 2 if len(tg) == 1 else 1
            # a view handed to DataBindingUtil.bind(..) for a binding field: the included layout that the mappers
            # make that binding (or its one subclass) of
            b = re.search(r"(?:this\.)?(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?DataBindingUtil\.bind\s*\(\s*$",
                          text[max(0, start - 300):start])
            inc = mapped.get((var_type(text, b.group(1), start) or "").split(".")[-1], ()) if b else ()
            for lay, p in tg:
                n = node(lay, p + (vid,))
                n.set(cl, prio, code)
                n.uses.append((path, start, m.end(), var))
                if len(inc) == 1:
                    n.include = next(iter(inc))
                n.container = n.container or bool(container)
                if var:
                    var_nodes[(path, var)].append(n)
        for m in re.finditer(r"(?:\(\s*([\w.]+)\s*\)\s*\(?\s*)?(?:(?:\w+(?:\(\))?)\s*(?:!!|\?)?\.\s*)*"
                             r"(?:findViewById|requireViewById)\s*\(\s*(?:(get\w+)\s*\(\s*\)|(\w+))\s*\)", text):
            # a lookup of the id that a getter gives (a base class and the ids its subclasses return)
            getter = m.group(2)
            if not getter:
                lo = code.member_at(path, m.start()) or 0
                g = re.search(r"\b%s\s*=\s*(get\w+)\s*\(\s*\)" % m.group(3), text[lo:m.start()])
                getter = g and g.group(1)
            if getter:
                cl, var = lookup_class(code, path, text, m.start(), m.end(), m.group(1))
                getters[getter].add(cl)
                getter_uses[getter].append((path, m.start(), m.end(), var))
        for m in re.finditer(r"\(\s*(?:[\w.]*\.)?(\w+)\.LayoutParams\s*\)\s*(?:this\.)?([\w.]+?)\s*\.\s*getLayoutParams\s*\(\s*\)"
                             r"|(?:this\.)?([\w.]+?)\s*(?:!!|\?)?\.\s*layoutParams\s+as\??\s+(?:[\w.]*\.)?(\w+)\.LayoutParams", text):
            # the class of the view group that a looked-up view sits in
            group_cls, v = (m.group(1), m.group(2)) if m.group(1) else (m.group(4), m.group(3))
            lo = code.member_at(path, m.start()) or 0
            al = re.search(r"\b%s\s*=\s*(?:this\.)?([\w.]+)\s*;" % re.escape(v), text[lo:m.start()])
            if group_cls != "ViewGroup":
                params.append((path, m.start(), al.group(1) if al else v, group_cls))
        for m in re.finditer(r"(?:this\.)?(\w+)\s*\.\s*removeView\s*\(\s*(?:this\.)?(\w+)\s*\)"
                             r"|(?:this\.)?(\w+)\s*\.\s*getParent\s*\(\s*\)\s*==\s*(?:this\.)?(\w+)\b", text):
            moves.append((path, m.group(1) or m.group(4), m.group(2) or m.group(3)))
        for m in re.finditer(r"(?:this\.)?(\w+)\s*\.\s*getCompoundDrawables(Relative)?\s*\(\s*\)\s*\[\s*(\d)\s*\]", text):
            sides = ("Start", "Top", "End", "Bottom") if m.group(2) else ("Left", "Top", "Right", "Bottom")
            drawables.append((path, m.group(1), "android:drawable" + sides[int(m.group(3)) % 4]))
        for m in CONTAINER.finditer(text):
            for lay in code.context(code.class_at(path, m.start())):
                node(lay, (m.group(1),)).container = True
        for m in BINDING.finditer(text):
            # an included layout: the view found is handed to that layout's binding
            inc = re.search(r"\b(\w+)\.bind\s*\(\s*%s\s*\)" % m.group(3), text[m.end():])
            f = inc and os.path.join(os.path.dirname(path), inc.group(1) + ".java")
            lay = f and os.path.exists(f) and (LAYOUT_REF.search(open(f, encoding="utf-8", errors="replace").read())
                                               or snake(inc.group(1)))
            lay = lay if isinstance(lay, str) or not lay else lay.group(1)
            for o in code.context(code.class_at(path, m.start())) or [snake(os.path.basename(path)[:-5])]:
                n = node(o, (m.group(1),))
                n.uses.append((path, None, m.end(), m.group(3)))
                if lay:
                    n.include = lay
                else:
                    n.set(view_class(m.group(2), text, pkg, src, None), 3, code)
    for path, v, attr in drawables:
        # a text view whose compound drawable the code takes from the layout: a plain one of the platform
        for n in var_nodes.get((path, v), []):
            n.attrs[attr] = "@android:drawable/presence_online"
    for path, parent, child in moves:
        # a looked-up view that the code takes out of another one (parent.removeView(child),
        # child.getParent() == parent) sits in it
        for c in var_nodes.get((path, child), []):
            for pn in var_nodes.get((path, parent), []):
                lay, p = c.where
                if pn.where[0] != lay or len(p) != 1 or pn is c:
                    continue
                if views[lay].get(p[0]) is c:
                    del views[lay][p[0]]
                pn.kids.setdefault(p[0], c)
    for path, pos, v, group_cls in params:
        text = code.texts[path]
        pm = PKG.search(text)
        cl = view_class(group_cls, text, pm.group(1) if pm else "", src, None)
        for n in var_nodes.get((path, v), []) or [node(lay, p) for lay, p in targets(path, text, pos, v + ".") if p]:
            n.parent = cl
    if getters:
        pat = re.compile(r"\b(%s)\s*\(\s*\)\s*(?::\s*\w+\s*)?(\{|=)" % "|".join(map(re.escape, sorted(getters))))
        for path, text in code.texts.items():
            for m in pat.finditer(text):
                end = next((e for s, e in code.members.get(path, []) if s == m.end() - 1), None) \
                    if m.group(2) == "{" else text.find("\n", m.end())
                for r in re.finditer(r"(?:return\s+|^=\s*)(?:[\w.]*\.)?R[.$]id\.(\w+)", text[m.end() - 1:end or m.end()]):
                    for lay in code.context(code.class_at(path, m.start())):
                        n = node(lay, (r.group(1),))
                        for cl in getters[m.group(1)]:
                            n.set(cl, 2, code)
                        n.uses += getter_uses[m.group(1)]
    for v in views.values():
        dedupe(v, code)
    return views, roots, stubs, code


def dedupe(top, code):
    """One view an id in a layout: where the code finds an id at several places, the deepest one holds it, with the
    narrowest class that any lookup takes it as."""
    occ = collections.defaultdict(list)

    def walk(kids, d, chain):
        for i, n in list(kids.items()):
            occ[i].append((d, kids, n, chain))
            walk(n.kids, d + 1, chain + (id(n),))
    walk(top, 0, ())
    for i, found in occ.items():
        if len(found) < 2:
            continue
        found.sort(key=lambda x: -x[0])
        keepers = []
        for _, kids, n, chain in found:
            # one found at a level above another of the same id, on its way: the deeper one holds both
            keep = next(((k, kc) for k, kc in keepers if kc[:len(chain)] == chain and id(n) not in kc), None)
            if keep is None:
                keepers.append((n, chain))
                continue
            keep = keep[0]
            if keep.cls == "View" or n.cls != "View" and narrower(n.cls, keep.cls, code):
                keep.cls = n.cls
            keep.container = keep.container or n.container
            keep.stub, keep.parent, keep.include = keep.stub or n.stub, keep.parent or n.parent, keep.include or n.include
            keep.uses += n.uses
            for k, kn in n.kids.items():
                keep.kids.setdefault(k, kn)
            if kids.get(i) is n:
                del kids[i]


# ---- buttons with no word: a generated button whose code never gives it a text shows a word made from its id ----
BUTTONS = {"Button", "AppCompatButton", "MaterialButton", "HwButton", "CompatButton"}
NOT_BUTTONS = ("ImageButton", "RadioButton", "ToggleButton", "CheckBox", "Switch", "CompoundButton", "ProgressButton",
               "FloatingActionButton")
ID_NOISE = {"btn", "button", "bt", "but", "tv", "txt", "hw"}
# framework and library calls that a view is handed to and that give it no text (Log.d and the like); one that does
QUIET_CALLS = {"setOnClickListener", "addView", "removeView", "equals", "requestFocus", "setAccessibilityDelegate",
               "setAccessibilityDelegateCompat", "d", "i", "w", "e", "v", "checkNotNull", "checkNotNullExpressionValue",
               "requireNonNull"}
TEXT_CALLS = {"setText"}
TEXT_IN_BLOCK = re.compile(r"(?<![\w.])(?:it\s*(?:\?|!!)?\.\s*)?(?:text\s*=(?!=)|setText\s*\(|"
                           r"set(?:Background|Image|CompoundDrawables)\w*\s*\((?!\s*null\b))")
NOT_VIEWS = {"int", "long", "boolean", "float", "double", "short", "byte", "char", "String", "CharSequence", "Int", "Long",
             "Boolean", "Float", "Double", "Integer", "Bundle", "Context", "Intent", "Uri"}
KEYWORDS = {"return", "new", "else", "throw", "case", "if", "while", "for", "switch", "catch", "synchronized", "when"}


def declared(t, i, j, kt):
    """The name at t[i:j] is declared or assigned there (or is a method of the same name, or a package's name)."""
    return re.match(r"\s*(?:package|import)\s", t[t.rfind("\n", 0, i) + 1:i]) or re.search(
        r"\bva[lr]\s+$" if kt else r"(?:[A-Z][\w.]*(?:<[^;{}()]*>)?|\b(?:int|long|boolean|float|double|short|byte|char))"
                                  r"(?:\[\])?[ \t]+$", t[max(0, i - 80):i]) and \
        not re.search(r"\b(?:return|new|else|case)\s+$", t[max(0, i - 10):i]) or \
        re.match(r"\s*(?::\s*[\w.<>?]+\s*)?=(?!=)|\s*\(", t[j:j + 80]) or \
        kt and re.match(r"\s*:\s*[A-Z][\w.]*(?:<[^()]*>)?\??\s*[,)]", t[j:j + 80]) or \
        re.match(r"\s*[;,]", t[j:j + 5]) and re.match(
            r"\s*(?:@\w+\s+)*(?:(?:private|public|protected|static|final|transient|volatile)\s+)*[\w.<>\[\]]+\s+\w+"
            r"(?:\s*,\s*\w+)*\s*,\s*$", t[max(t.rfind(";", 0, i), t.rfind("{", 0, i), t.rfind("}", 0, i)) + 1:i])


def button_class(cls, code):
    """A generated view of a Button class (the framework's, appcompat's, material's, the UI kit's, a subclass)."""
    simple = cls.split(".")[-1]
    c = code.by_name.get(simple)
    names = [simple] + ([x.name for x in code.supers(c[0])] + [(code.supers(c[0]) or c)[-1].sup or ""] if c else [])
    if any(n.endswith(NOT_BUTTONS) for n in names):
        return False
    return any(n in BUTTONS for n in names)


def id_word(vid):
    """btn_register -> Register, submit_btn -> Submit, btn_ok_long -> Ok long."""
    words = [w.lower() for w in re.split(r"_+|(?<=[a-z0-9])(?=[A-Z])", vid) if w]
    kept = [w for w in words if w not in ID_NOISE] or words
    s = " ".join(kept)
    return s[0].upper() + s[1:]


class TextSets:
    """Whether the code gives a looked-up view a text or a picture: setText / .text = / setBackground.. /
    setImage.. on the view, also in a scope function's block, through the variables, fields, binding fields,
    parameters and getters that hold it; a view handed to a call it can't follow counts as given one."""

    def __init__(self, code):
        self.code = code
        self.alltexts = list(code.texts.items())

    def widen(self, text, s, e):
        while True:
            m = re.match(r"\s*(?:!!|as\??\s+[\w.]+(?:<[^>]*>)?\??)", text[e:e + 100])
            if m and m.group().strip():
                e += m.end()
                continue
            c = re.search(r"\(\s*((?:[a-z]\w*\.)*[A-Z][\w.]*)(?:<[^>]*>)?\s*\)\s*$", text[max(0, s - 100):s])
            if c and not re.search(r"[\w>\])]\s*$", text[max(0, s - 100):s - len(c.group())]):
                s -= len(c.group())
                continue
            b = re.search(r"(?<![\w>\])])\s*\(\s*$", text[max(0, s - 100):s])
            a = re.match(r"\s*\)", text[e:e + 50])
            if b and a:
                s, e = s - len(b.group()) + (len(b.group()) - len(b.group().lstrip())), e + a.end()
                continue
            return s, e

    def expr(self, path, s, e, depth, seen):
        """What the code does with the value of the expression text[s:e]: a reason it gives a text, or None."""
        text = self.code.texts[path]
        if depth > 16:
            return "deep"
        s, e = self.widen(text, s, e)
        after, before = text[e:e + 400], text[max(0, s - 400):s]
        m = re.match(r"\s*(?:\?|!!)?\.\s*(\w+)", after)
        if m:
            rest = after[m.end():]
            if m.group(1) == "setText" or m.group(1) == "text" and re.match(r"\s*=(?!=)", rest):
                return "%s: .%s" % (os.path.basename(path), m.group(1))
            if re.match(r"set(?:Background|Image|CompoundDrawables)\w*$", m.group(1)) and re.match(r"\s*\(\s*(?!null\b)", rest):
                return "%s: .%s (a picture)" % (os.path.basename(path), m.group(1))
            if m.group(1) in ("apply", "run", "also", "let") and re.match(r"\s*\{", rest):
                i = e + m.end() + rest.index("{") + 1
                if TEXT_IN_BLOCK.search(text[i:block_end(text, i)]):
                    return "%s: .%s { text }" % (os.path.basename(path), m.group(1))
            return None
        if re.match(r"\s*(?:[=!]=|\?(?![.:])|&&|\|\||[<>]|\bis\b|\binstanceof\b)", after) or \
                re.search(r"(?:[=!]=|&&|\|\||!)\s*$", before):
            return None  # compared or tested, not handed on
        if re.search(r"\[\s*$", before) and re.match(r"\s*\]", after):
            return None  # an index
        if re.search(r"\bwith\s*\(\s*$", before) and re.match(r"\s*\)\s*\{", after):
            i = e + after.index("{") + 1
            return "%s: with { text }" % os.path.basename(path) if TEXT_IN_BLOCK.search(text[i:block_end(text, i)]) else None
        a = re.search(r"(?<![\w.])((?:\w+\.)*)(\w+)\s*(?::\s*[\w.<>?, ]+)?\s*(?<![=!<>+\-*/%&|^])=\s*$", before) or \
            re.search(r"(?<![\w.])()(\w+)\s*(?::\s*[\w.<>?]+)?\s+by\s+lazy\s*(?:\([^)]*\))?\s*\{\s*$", before) or \
            re.search(r"\bva[lr]\s+()(\w+)\s*(?::\s*[\w.<>?]+)?\s+get\s*\(\s*\)\s*=\s*$", before)
        if a:
            return self.var(path, s, a.group(2), depth + 1, seen)
        f = re.search(r"\bfun\s+(?:[\w.]+\.)?(\w+)\s*\([^()]*\)\s*(?::\s*[\w.<>?]+)?\s*=\s*$", before)
        if f:
            return self.getter(f.group(1), depth + 1, seen)
        if re.search(r"\breturn\s*$", before):
            lo = self.code.member_at(path, s)
            h = lo is not None and re.search(r"(\w+)\s*\([^()]*\)\s*(?:throws[^{]*)?(?::\s*[\w.<>?]+\s*)?$",
                                             text[max(0, lo - 300):lo])
            return self.getter(h.group(1), depth + 1, seen) if h else "%s: returned" % os.path.basename(path)
        if re.search(r"[;{}]\s*$", before) and re.match(r"\s*[;}]", after) or \
                re.search(r"[{}\n]\s*$", before) and re.match(r"[ \t]*\n", after) and path.endswith(".kt"):
            return None
        c = self.call(text, s)
        if c:
            return self.param(c[0], c[1], c[2], path, depth + 1, seen)
        return "%s: %s|%s" % (os.path.basename(path), before[-40:].replace("\n", " "), after[:30].replace("\n", " "))

    def call(self, text, pos):
        """(name, argument index, argument count) of the call whose argument starts at pos."""
        j = pos - 1
        while j >= 0 and text[j] in " \t\n":
            j -= 1
        if j < 0 or text[j] not in "(,":
            return None
        depth, idx, k = 0, 0, j
        while k >= 0:
            ch = text[k]
            if ch in ")]}":
                depth += 1
            elif ch in "([{":
                if depth == 0:
                    break
                depth -= 1
            elif ch == "," and depth == 0:
                idx += 1
            k -= 1
        if k < 0 or text[k] != "(":
            return None
        nm = re.search(r"(\w+)\s*(?:<[^<>]*>)?\s*$", text[max(0, k - 120):k])
        if not nm or nm.group(1) in KEYWORDS:
            return None
        return nm.group(1), idx, len(call_args(text, k + 1))

    def defs(self, name, nargs):
        """[(file, parameter names, body start, body end)] of the module's methods and constructors named name."""
        out = []
        pat = re.compile(r"(?:(?<![\w.])fun\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?|(?<![\w.])(?!(?:%s)\b)[\w>\]]+\s+|"
                         r"\bclass\s+)%s\s*(?:<[^{}()]*>)?\s*(?:(?:private|internal|public|protected|@\w+)\s*)*"
                         r"(?:constructor\s*)?\(" % ("|".join(KEYWORDS), re.escape(name)))
        for path, text in self.alltexts:
            if name not in text:
                continue
            for m in pat.finditer(text):
                ps = call_args(text, m.end())
                ps = [] if ps == [""] or len(ps) == 1 and not ps[0].strip() else ps
                if len(ps) != nargs and not (ps and ("vararg" in ps[-1] or "..." in ps[-1])):
                    continue
                close = text.find(")", m.end() + sum(len(p) + 1 for p in ps) - 1) if ps else text.find(")", m.end())
                tail = re.match(r"\)\s*(?:throws[^{;]*)?(?::\s*[\w.<>?, ]+)?\s*([{=;]|:)?", text[close:close + 300])
                cls = m.group().lstrip().startswith("class")
                if not tail or not cls and tail.group(1) not in ("{", "="):
                    continue
                names = []
                for p in ps:
                    p = re.sub(r"@\w+(?:\([^)]*\))?|\bfinal\b|\bprivate\b|\bprotected\b|\bpublic\b|\binternal\b|\boverride\b", "", p).strip()
                    k = re.match(r"(?:va[lr]\s+)?(\w+)\s*:\s*([\w.]*)", p)
                    j = re.search(r"([\w.]*)(?:<[^<>]*>)?(?:\[\])?\s+(\w+)\s*$", p)
                    name_type = k.groups() if k else (j.group(2), j.group(1)) if j else ("", "")
                    names.append("-" if name_type[1].split(".")[-1] in NOT_VIEWS else name_type[0])
                if cls:  # a primary constructor: its val/var parameters are fields, the others the class's body's
                    c = next((x for x in self.code.by_name.get(name, []) if x.path == path), None)
                    fields = [re.match(r"\s*(?:@\w+\s*)*(?:(?:private|protected|public|internal|override)\s+)*va[lr]\s", p)
                              for p in ps]
                    out.append((path, [("." if f else "") + x for f, x in zip(fields, names)], c.start if c else close,
                                c.end if c else len(text)))
                elif tail.group(1) == "{":
                    b = close + tail.end()
                    out.append((path, names, b, block_end(text, b)))
                else:
                    out.append((path, names, close + tail.end(), text.find("\n", close + tail.end()) % (len(text) + 1)))
        return out

    def param(self, name, idx, nargs, path, depth, seen):
        ds = self.defs(name, nargs)
        if not ds:
            if name in TEXT_CALLS:
                return "%s: handed to %s" % (os.path.basename(path), name)
            return None if name in QUIET_CALLS else "%s: handed to %s" % (os.path.basename(path), name)
        for p, names, lo, hi in ds:
            if idx < len(names) and names[idx] == "-":
                continue  # a parameter of a type that holds no view
            if idx >= len(names) or not names[idx]:
                return "%s: vararg %s" % (os.path.basename(p), name)
            nm = names[min(idx, len(names) - 1)]
            r = self.var(p, lo + 1, nm[1:], depth + 1, seen) if nm.startswith(".") else \
                self.var(p, lo, nm, depth + 1, seen, (lo, hi))
            if r:
                return r
        return None

    def getter(self, name, depth, seen):
        if ("get", name) in seen:
            return None
        seen.add(("get", name))
        for path, text in self.alltexts:
            if name not in text:
                continue
            for m in re.finditer(r"(?<![\w$])%s\s*\(\s*\)" % re.escape(name), text):
                if re.search(r"(?:\bfun\s+|[\w>\]]\s+)$", text[max(0, m.start() - 40):m.start()]) and \
                        not re.search(r"\breturn\s+$", text[max(0, m.start() - 40):m.start()]):
                    continue  # its definition
                r = self.expr(path, chain_start(text, m.start()), m.end(), depth + 1, seen)
                if r:
                    return r
        return None

    def var(self, path, pos, var, depth, seen, scope=None):
        """What the code does with the variable, field or parameter var (seen from pos in path)."""
        code, text = self.code, self.code.texts[path]
        if scope is None:
            lo = code.member_at(path, pos)
            hi = next((e for s, e in code.members.get(path, []) if s == lo), None)
            decl = (r"\bva[lr]\s+%s\b" if path.endswith(".kt") else r"\b(?!(?:else|return|new|case|throw)\b)[\w.]+(?:<[^;{}()]*>)?(?:\[\])?[ \t]+%s\s*[=;,)]") \
                % re.escape(var)
            if lo is not None and re.search(decl, text[lo:pos]) or lo is None and re.search(decl, text[max(0, pos - 2000):pos]) \
                    and not self.code.class_at(path, pos):
                scope = (lo or 0, hi or len(text))
        key = (path, var, scope)
        if key in seen:
            return None
        seen.add(key)
        regions = []
        if scope:
            regions.append((path, scope[0], scope[1], False))
        else:
            c = code.class_at(path, pos)
            while c and c.outer and not re.search(r"[\w>\]]\s+%s\s*[;=]|\bva[lr]\s+%s\b" % (var, var), code.own_text(c)):
                c = c.outer
            fam = [c] + code.supers(c) + code.subclasses(c) if c else []
            own = {x.path for x in fam} or {path}
            regions += [(p, 0, len(code.texts[p]), False) for p in sorted(own)]
            names = {x.name for x in fam}
            regions += [(p, 0, len(t), True) for p, t in self.alltexts if p not in own and "." + var in t and
                        any(re.search(r"\b%s\b" % n, t) for n in names)]
        for p, lo, hi, qualified in regions:
            t = code.texts[p]
            for m in re.finditer(r"(?<![\w$])%s(?![\w$])" % re.escape(var), t[lo:hi]):
                i, j = lo + m.start(), lo + m.end()
                dotted = re.search(r"\.\s*$", t[max(0, i - 5):i])
                if qualified and not dotted or re.search(r"\bR[.$]\w+\.\s*$", t[max(0, i - 30):i]):
                    continue  # another object's, or a resource of the same name
                if declared(t, i, j, p.endswith(".kt")):
                    continue
                r = self.expr(p, chain_start(t, i) if dotted else i, j, depth + 1, seen)
                if r:
                    return r
        return None


class Node:
    def __init__(self):
        self.cls, self.prio, self.kids, self.container, self.stub, self.include = "View", 0, {}, False, None, None
        self.parent, self.where, self.attrs = None, None, {}
        self.uses = []  # (file, start, end, variable) of the lookups that find it

    def set(self, cls, prio, code):
        """Takes cls as the view's class where it is narrower than the one it has (a subclass satisfies both
        lookups), or where two unrelated classes meet, if its lookup is the more certain one."""
        if cls == "View" or cls == self.cls:
            self.prio = max(self.prio, prio) if cls == self.cls else self.prio
            return
        if self.cls == "View" or narrower(cls, self.cls, code) or not narrower(self.cls, cls, code) and prio > self.prio:
            self.cls = cls
        self.prio = max(self.prio, prio)


def narrower(a, b, code):
    """a is (taken to be) a subclass of b."""
    sa, sb = a.split(".")[-1], b.split(".")[-1]
    if b == "View" or sa == sb:
        return b == "View" or a != b and "." in a
    if b == "ViewGroup":
        return a != "View" and (sa not in WIDGETS or sa in LAYOUTS or one_child(sa))
    if a == "ViewGroup":
        return False
    c = code.by_name.get(sa)
    chain = [c[0]] + code.supers(c[0]) if c else []
    names = [x.name for x in chain] + [chain[-1].sup] if chain and chain[-1].sup else [x.name for x in chain]
    if any(n == sb or n != sa and sb in WIDGETS and n.endswith(sb) for n in names):
        return True  # it extends b, or a library class named after b (AppCompatImageView for ImageView)
    return sb in WIDGETS and sa not in WIDGETS and (sa.endswith(sb) or sb in ("FrameLayout", "LinearLayout",
                                                                            "RelativeLayout") and
                                                    sa.endswith(("Layout", "Toolbar", "Bar", "Group", "Pattern")))


LINEAR = {"LinearLayout", "LinearLayoutCompat"}  # and their subclasses (linear_classes): in a row unless told
OWN_ROW = re.compile(r"\bsetOrientation\s*\(|(?<![\w.])orientation\s*=\s*(?:LinearLayout\.)?(?:VERTICAL|HORIZONTAL)\b"
                     r"|\bLayoutParams\s*\(\s*0\s*,")


def linear_classes(code):
    """The simple names of the classes that lay out their children as a LinearLayout, in a row unless the layout
    tells them otherwise: LinearLayout, appcompat's LinearLayoutCompat, and the module's and stubs/' classes that
    extend one of them, less those whose own code sets their orientation or shares a row among their children by
    weight (a tab strip), and their subclasses."""
    sup, own = {}, set()
    for cs in code.by_name.values():
        for c in cs:
            if c.sup:
                sup.setdefault(c.name, set()).add(c.sup)
                if OWN_ROW.search(code.own_text(c)):
                    own.add(c.name)
    for d, _, fs in os.walk(os.path.join(ROOT, "stubs/src/main/java")):
        for f in fs:
            if f.endswith(".java"):
                text = strip(open(os.path.join(d, f), encoding="utf-8", errors="replace").read())
                for m in re.finditer(r"\bclass\s+(\w+)[^{;]*?\bextends\s+([\w.]+)", text):
                    sup.setdefault(m.group(1), set()).add(m.group(2).split(".")[-1])
                    if OWN_ROW.search(text):
                        own.add(m.group(1))
    out = {"LinearLayout", "LinearLayoutCompat"}
    while True:
        more = {c for c, s in sup.items() if s & out and c not in own} - out
        if not more:
            return out
        out |= more


def vertical(cls):
    """A view group that lays out its children in a row unless told: the generator lists its views one under the
    other."""
    return (cls or "").split(".")[-1] in LINEAR


def plain_height(cls):
    """A plain View measures to all the room that it is offered at wrap_content, which leaves the views after it 0 px:
    it is a line (a divider's or a spacer's height) that the code sizes, fills or shows itself."""
    return "1dp" if cls == "View" else "wrap_content"


def view_xml(vid, n, indent, parent="LinearLayout"):
    """A view (and the views the code looks up in it) as layout XML, in a view group of the class whose layout
    params the code takes from it."""
    sp = " " * indent
    if n.parent and n.parent.split(".")[-1] != parent.split(".")[-1]:
        orient = '\n%s    android:orientation="vertical"' % sp if vertical(n.parent) else ""
        return ('%s<%s\n%s    android:layout_width="wrap_content"\n%s    android:layout_height="wrap_content"%s>\n'
                % (sp, n.parent, sp, sp, orient) + view_xml(vid, n, indent + 4, n.parent) + "%s</%s>\n" % (sp, n.parent))
    if n.include and not n.kids:
        return '%s<include\n%s    android:id="@+id/%s"\n%s    layout="@layout/%s" />\n' % (sp, sp, vid, sp, n.include)
    cls = "FrameLayout" if n.cls == "ViewGroup" else n.cls
    if (n.kids or n.container) and (cls == "View" or cls in WIDGETS and cls not in LAYOUTS and cls != "ViewStub"):
        cls = "FrameLayout" if n.container and not n.kids else "LinearLayout"
    head = '%s<%s\n%s    android:id="@+id/%s"\n%s    android:layout_width="wrap_content"\n' \
           '%s    android:layout_height="%s"' % (sp, cls, sp, vid, sp, sp, plain_height(cls))
    if vertical(cls):
        head += '\n%s    android:orientation="vertical"' % sp
    head += "".join('\n%s    %s="%s"' % (sp, a, v) for a, v in sorted(n.attrs.items()))
    if n.stub:
        return head + '\n%s    android:layout="@layout/%s" />\n' % (sp, n.stub)
    if not n.kids:
        return head + " />\n"
    wrap = one_child(cls)
    body = "".join(view_xml(k, v, indent + (8 if wrap else 4), "LinearLayout" if wrap else cls)
                   for k, v in sorted(n.kids.items()))
    if wrap:
        body = ('%s    <LinearLayout\n%s        android:layout_width="match_parent"\n'
                '%s        android:layout_height="wrap_content"\n%s        android:orientation="vertical">\n'
                % (sp, sp, sp, sp) + body + "%s    </LinearLayout>\n" % sp)
    return head + ">\n" + body + "%s</%s>\n" % (sp, cls)


def mapped_bindings(files, src):
    """[(layout, binding class file)] from the data-binding mappers ("layout/x_0" -> new XBindingImpl(..))."""
    pairs = []
    for path in files:
        if not os.path.basename(path).startswith("DataBinderMapperImpl"):
            continue
        text = open(path, encoding="utf-8", errors="replace").read()
        for m in re.finditer(r'"layout/(\w+)_0"\.equals\(\w+\)\)\s*\{\s*return\s+new\s+(\w+)\(', text):
            name, cls = m.groups()
            imp = re.search(r"^\s*import\s+([\w.]+)\.%s\s*;" % cls, text, re.M)
            d = os.path.join(src, imp.group(1).replace(".", "/")) if imp else os.path.dirname(path)
            pairs.append((name, os.path.join(d, cls + ".java")))
    return pairs


def data_bindings(files, src):
    """layout -> (root class, [(slot, class, id or None, include layout or None, container slot)]) from the
    data-binding mappers ("layout/x_0" -> XBindingImpl) and the slots their mapBindings calls fill."""
    out = {}
    # a binding whose mapper names another class: the layout its base class is inflated from
    impls = {}
    for path in files:
        if path.endswith(".java") and "mapBindings" in open(path, encoding="utf-8", errors="replace").read():
            e = re.search(r"\bclass\s+\w+\s+extends\s+(\w+)", open(path, encoding="utf-8", errors="replace").read())
            if e:
                impls.setdefault(e.group(1), []).append(path)
    pairs = []
    for path in files:
        text = open(path, encoding="utf-8", errors="replace").read()
        if "DataBindingUtil" not in text:
            continue
        for m in re.finditer(r"(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?DataBindingUtil\.(?:setContentView|inflate)\s*\("
                             r"[^;]*?R[.$]layout\.(\w+)", text):
            t = var_type(text, m.group(1))
            if t and len(impls.get(t.split(".")[-1], [])) == 1:
                pairs.append((m.group(2), impls[t.split(".")[-1]][0]))
    for name, f in pairs + mapped_bindings(files, src):
        if name in out or not os.path.exists(f):
            continue
        b = open(f, encoding="utf-8", errors="replace").read()
        n = re.search(r"mapBindings\s*\([^,]+,[^,]+,\s*(\d+)", b)
        if not n:
            continue
        bpm = PKG.search(b)
        bpkg = bpm.group(1) if bpm else ""
        ids = {int(k): ("android:" if p == "android." else "") + v for p, v, k in
               re.findall(r"\.put\s*\(\s*((?:[\w.]*\.)?)R[.$]id\.(\w+)\s*,\s*(\d+)\s*\)", b)}
        casts = {}
        for c, i in re.findall(r"\(\s*([\w.]+)\s*\)\s*\(?\s*\w+\s*\[\s*(\d+)\s*\]", b):
            casts.setdefault(int(i), c)
        inc = {}
        for cont, names, slots in re.findall(r"setIncludes\s*\(\s*(\d+)\s*,\s*new\s+String\s*\[\]\s*\{([^}]*)\}"
                                             r"\s*,\s*new\s+int\s*\[\]\s*\{([^}]*)\}", b):
            for lay, sl in zip(re.findall(r'"(\w+)"', names), re.findall(r"\d+", slots)):
                inc[int(sl)] = (lay, int(cont))
        slots = []
        for i in range(1, int(n.group(1))):
            if i in inc:
                slots.append((i, None, None, inc[i][0], inc[i][1]))
            else:
                c = view_class(casts.get(i), b, bpkg, src, None)
                if c == "View" and any(inc[k][1] == i for k in inc):
                    c = "LinearLayout"
                slots.append((i, c, ids.get(i), None, None))
        root = view_class(casts.get(0), b, bpkg, src, None)
        if re.search(r"\(\s*@?\w*\s*(?:@\w+\s+)?DataBindingComponent\s+\w+\s*,\s*(?:@\w+\s+)?View\[\]", b):
            root = "merge"  # a binding made from several root views: the layout is a <merge>
        out[name] = (root.replace("ViewGroup", "FrameLayout") if root != "View" else "LinearLayout", slots)
        # the binding's fields: the base class's constructor parameters that the super call hands each slot
        e = re.search(r"\bclass\s+\w+\s+extends\s+(\w+)", b)
        sup = e and os.path.join(os.path.dirname(f), e.group(1) + ".java")
        bs = strip(b)
        s = re.search(r"\bsuper\s*\(", bs)
        if sup and s and os.path.exists(sup):
            st = strip(open(sup, encoding="utf-8", errors="replace").read())
            c = re.search(r"(?:public|protected)\s+%s\s*\(([^)]*)\)" % e.group(1), st)
            args = call_args(bs, s.end())
            if c and len(args) == len(c.group(1).split(",")):
                for p, a in zip(c.group(1).split(","), args):
                    k = re.search(r"\[\s*(\d+)\s*\]\s*\)?\s*$", a)
                    if k and ids.get(int(k.group(1))):
                        binding_fields.setdefault(name, {})[p.split()[-1]] = ids[int(k.group(1))]
    return out


binding_fields = {}  # layout -> {binding field: id} of the data bindings whose fields their base class holds


def call_args(text, start):
    """The arguments of the call whose opening parenthesis ends at start."""
    args, depth, j, cur = [], 0, start, start
    while j < len(text) and j < start + 2000:
        ch = text[j]
        if ch in "([{":
            depth += 1
        elif ch in ")]}":
            if depth == 0:
                break
            depth -= 1
        elif ch == "," and depth == 0:
            args.append(text[cur:j])
            cur = j + 1
        j += 1
    args.append(text[cur:j])
    return args


def binding_layout(name, root, slots, nodes=None):
    """A data-bound layout: its slots, with the views that other code looks up in a slot's view (nodes)."""
    def attrs(i, vid):
        if vid and vid.startswith("android:"):
            return 'android:id="@android:id/%s"' % vid[8:]
        return ('android:id="@+id/%s"' % vid) if vid else ('android:tag="binding_%d"' % i)
    nodes = nodes or {}
    kids = {}
    for i, c, vid, lay, cont in slots:
        if lay:
            kids.setdefault(cont, []).append('        <include layout="@layout/%s" />\n' % lay)
    body = ""
    for i, c, vid, lay, cont in slots:
        if lay:
            continue
        n = nodes.get(vid) if vid else None
        c = "FrameLayout" if c == "ViewGroup" else c
        if n and (n.kids or n.container) and (c == "View" or c in WIDGETS and c not in LAYOUTS):
            c = "LinearLayout" if n.kids else "FrameLayout"
        inner = "".join(kids.get(i, [])) + ("".join(view_xml(k, v, 8, c) for k, v in sorted(n.kids.items())) if n else "")
        size = 'android:layout_width="wrap_content"\n        android:layout_height="%s"' % (
            "wrap_content" if inner else plain_height(c))
        if vertical(c):
            size += '\n        android:orientation="vertical"'
        if n:
            size += "".join('\n        %s="%s"' % (a, v) for a, v in sorted(n.attrs.items()))
        if i in kids and vid:  # the data binding runtime finds includes only in a view it knows by its tag
            size += '\n        android:tag="binding_%d"' % i
        if inner:
            el = '    <%s\n        %s\n        %s>\n%s    </%s>\n' % (c, attrs(i, vid), size, inner, c)
        else:
            el = '    <%s\n        %s\n        %s />\n' % (c, attrs(i, vid), size)
        if n and n.parent and n.parent.split(".")[-1] != root.split(".")[-1]:
            # the view group whose layout params the code takes from the slot's view
            el = '    <%s\n        android:layout_width="wrap_content"\n        android:layout_height="wrap_content">\n%s    </%s>\n' \
                 % (n.parent, el.replace("\n    ", "\n        ").replace("    <", "        <", 1), n.parent)
        body += el
    body += "".join(k.replace("        <", "    <", 1) for k in kids.get(0, []))
    if body and one_child(root):
        body = ('    <LinearLayout\n        android:layout_width="match_parent"\n'
                '        android:layout_height="wrap_content"\n        android:orientation="vertical">\n'
                + "    " + body.replace("\n    ", "\n        ") + "    </LinearLayout>\n")
    orient = '\n    android:orientation="vertical"' if vertical(root) else ""
    return ('<?xml version="1.0" encoding="utf-8"?>\n<%s xmlns:android="%s"\n    android:layout_width="match_parent"\n'
            '    android:layout_height="match_parent"\n    android:tag="layout/%s_0"%s>\n%s</%s>\n'
            % (root, ANDROID, name, orient, body, root))


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


# the placeholder art of a state that a name gives: an unselected/off/normal state light, a selected/on/pressed one
# dark, so that a control's states (ic_pwd_unselect / ic_pwd_select) are told apart
OFF_STATE = {"unselect", "unselected", "uncheck", "unchecked", "off", "normal", "disable", "disabled", "unfocus"}
ON_STATE = {"select", "selected", "check", "checked", "on", "press", "pressed", "focus", "focused"}


def state_colour(name):
    words = set(name.lower().split("_"))
    return "#FFE0E0E0" if words & OFF_STATE else "#FF616161" if words & ON_STATE else GREY


def png_chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))


# a 24x24 grey square, the size of the shape placeholder
PNG = (b"\x89PNG\r\n\x1a\n" + png_chunk(b"IHDR", struct.pack(">IIBBBBB", 24, 24, 8, 6, 0, 0, 0))
       + png_chunk(b"IDAT", zlib.compress((b"\0" + bytes.fromhex(GREY[3:] + GREY[1:3]) * 24) * 24, 9))
       + png_chunk(b"IEND", b""))


# ---- Android libraries whose classes read their own R when a screen inflates: RecyclerView's constructor
# (R.styleable.RecyclerView, R.attr.recyclerViewStyle, R.dimen.fastscroll_*), ViewCompat (androidx.core's R.id.tag_*),
# AppCompat's delegate and widgets (androidx.appcompat.R, .resources.R), BottomSheetDialog (material's R.attr),
# ConstraintLayout and LottieAnimationView (their R.styleable).
# The tests load only their classes.jar: the resources of their R.txt are written here, with the values, attr formats
# and declare-styleables of their res/values/values.xml (and of the libraries they depend on), their layouts as they
# are (the views their classes look up), and aapt makes their R (--extra-packages).
LIBRARY_R = ("recyclerview", "core", "customview-poolingcontainer", "appcompat-resources", "appcompat", "material",
             "constraintlayout", "lottie", "coordinatorlayout", "cardview")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FORMAT = "reference|string|color|dimension|boolean|integer|float|fraction"


def library_aar(artifact):
    found = sorted(glob.glob(os.path.join(ROOT, "android-libs/target/aar", artifact + "-[0-9]*.aar")))
    if not found:  # before android-libs is built: the AAR in the local Maven repository, at the pom's version
        m = re.search(r"<groupId>([\w.]+)</groupId><artifactId>%s</artifactId><version>([^<]+)</version><type>aar"
                      % re.escape(artifact), open(os.path.join(ROOT, "android-libs/pom.xml")).read())
        found = glob.glob(os.path.expanduser("~/.m2/repository/%s/%s/%s/%s-%s.aar" % (
            m.group(1).replace(".", "/"), artifact, m.group(2), artifact, m.group(2)))) if m else []
    if not found:
        sys.exit("gen_res: no AAR of %s: build android-libs first" % artifact)
    return found[-1]


_DEPS = []


def deps_values():
    """[(artifact, values.xml root)] of the Android libraries that android-libs unpacked."""
    if not _DEPS:
        for f in sorted(glob.glob(os.path.join(ROOT, "android-libs/target/aar", "*.aar"))):
            with zipfile.ZipFile(f) as z:
                if "res/values/values.xml" in z.namelist():
                    _DEPS.append((re.sub(r"-[0-9][^/]*\.aar$", "", os.path.basename(f)),
                                  ET.fromstring(z.read("res/values/values.xml"))))
    return _DEPS


def library_layout(artifact, name, platform, own):
    """The library's own layout (its classes find their views in it), without the android: attributes that
    Debian's framework-res lacks; None where the AAR has none."""
    with zipfile.ZipFile(library_aar(artifact)) as z:
        p = "res/layout/%s.xml" % name
        if p not in z.namelist():
            return None
        text = z.read(p).decode("utf-8")
    if platform is not None:
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in platform else "", text)
    # a theme attribute of the library's own (?attr/x) needs its AppCompat or Material theme: left out, so the
    # layout inflates under the app's themes
    text = re.sub(r'\s+[\w:]+="\?(?:attr/|[a-z]+:attr/(?<!android:attr/))[^"]*"', "", text)
    # an auto-complete field lays its drop-down out against the popup background that those themes give
    text = re.sub(r'(<(?:view\s+class="[\w.$]*AutoComplete\w*"|[\w.]*AutoComplete\w*))(\s)',
                  r'\1 android:popupBackground="@android:color/white"\2', text)
    for _ in range(5):
        text = re.sub(r'"@macro/(\w+)"', lambda m: '"%s"' % own[("macro", m.group(1))].text.strip()
                      if ("macro", m.group(1)) in own else m.group(0), text)
    return text


def library_r(res, s, defined):
    """Writes values/lib_ARTIFACT.xml (and placeholder layouts and drawables) for LIBRARY_R; a name that the app's
    code uses too keeps the app's one definition, which both R classes see."""
    try:
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        platform = set(re.findall(r"android:attr/(\w+):", dump))
    except OSError:
        platform = None
    H = '<?xml version="1.0" encoding="utf-8"?>\n'
    for artifact in LIBRARY_R:
        with zipfile.ZipFile(library_aar(artifact)) as z:
            pkg = re.search(r'package="([\w.]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            rtxt = [l.split() for l in z.read("R.txt").decode().splitlines() if l.strip()]
            root = ET.fromstring(z.read("res/values/values.xml"))
        s.packages.add(pkg)
        app_attrs = os.path.join(res, "values", "attrs.xml")
        app_styleables = {e.get("name") for e in ET.parse(app_attrs).getroot().iter("declare-styleable")} \
            if os.path.exists(app_attrs) else set()
        want = collections.defaultdict(set)
        for _, t, n, *_ in rtxt:
            want[t].add(n)
        own = {}  # (type, R name) -> values.xml element
        # the library's own values first, then those of the libraries it depends on (its R.txt holds theirs too)
        for r in [root] + [r for a, r in deps_values() if a != artifact]:
            for e in r:
                t = e.get("type") if e.tag == "item" else e.tag
                if t and e.get("name"):
                    own.setdefault((t, e.get("name").replace(".", "_")), e)
            # an attr's format (and enum or flag values): top level or where a styleable first declares it
            for e in r.iter("attr"):
                n = e.get("name")
                if not n.startswith("android:") and (e.get("format") or len(e)):
                    own.setdefault(("attr", n), e)
        items = []
        for n in sorted(want["attr"]):
            if ("attr", n) in defined:
                continue
            e = own.get(("attr", n))
            e = ET.Element("attr", {"name": n, "format": e.get("format")}) if e is not None and e.get("format") and \
                not len(e) else e if e is not None else ET.Element("attr", {"name": n, "format": FORMAT})
            items.append(e)
            defined.add(("attr", n))
        for n in sorted(want["styleable"]):
            e = own.get(("declare-styleable", n))
            if e is None or n in app_styleables:
                continue
            st = ET.Element("declare-styleable", {"name": n})
            for a in e.iter("attr"):
                an = a.get("name")
                if an.startswith("android:") and (platform is None or an[8:] in platform) or \
                        not an.startswith("android:") and (an in want["attr"] or ("attr", an) in defined):
                    ET.SubElement(st, "attr", {"name": an})
            items.append(st)
        for t in ("dimen", "color", "integer", "bool", "string", "style", "id"):
            for n in sorted(want[t]):
                if (t, n) not in defined and (t, n) in own:
                    # aapt 2's <id name="x"/>, which aapt 1 takes only as <item type="id" name="x"/>
                    items.append(own[(t, n)] if own[(t, n)].tag != "id" else ET.Element("item", {"type": "id", "name": n}))
                    defined.add((t, n))
                elif (t, n) not in defined and t == "id":
                    items.append(ET.Element("item", {"type": "id", "name": n}))
                    defined.add((t, n))
                elif (t, n) not in defined and t == "color":  # a colour state list file: a plain colour
                    e = ET.Element("color", {"name": n})
                    e.text = GREY
                    items.append(e)
                    defined.add((t, n))
        for e in items:
            for sub in e.iter():
                sub.text = sub.text if sub.text and sub.text.strip() else None
                sub.tail = None
            for sub in e.iter():
                for _ in range(5):  # aapt 2's macros, which aapt 1 lacks: their values in place
                    if sub.text and sub.text.strip().startswith("@macro/") and ("macro", sub.text.strip()[7:]) in own:
                        sub.text = own[("macro", sub.text.strip()[7:])].text
            if e.tag == "dimen" and (e.text or "").strip().endswith("%"):
                e.text = "0dp"  # a fraction as a dimension, which aapt 1 refuses
        text = "".join("    " + ET.tostring(e, encoding="unicode").strip() + "\n" for e in items)
        write(os.path.join(res, "values", "lib_%s.xml" % artifact.replace("-", "_")),
              H + "<resources>\n" + text + "</resources>\n")
        # art and layouts: placeholders, as the app's own
        for n in sorted(want["drawable"] - {n for t, n in defined if t == "drawable"}):
            if n == "abc_vector_test":  # AppCompat's check that the build keeps vector drawables
                write(os.path.join(res, "drawable", n + ".xml"), H + (
                    '<vector xmlns:android="%s" android:width="24dp" android:height="24dp"\n'
                    '    android:viewportWidth="24" android:viewportHeight="24">\n'
                    '    <path android:fillColor="%s" android:pathData="M0,0h24v24h-24z" />\n</vector>\n' % (ANDROID, GREY)))
                defined.add(("drawable", n))
                continue
            write(os.path.join(res, "drawable", n + ".xml"), H + (
                '<shape xmlns:android="%s" android:shape="rectangle">\n    <solid android:color="%s" />\n'
                '    <size android:width="24dp" android:height="24dp" />\n</shape>\n' % (ANDROID, GREY)))
            defined.add(("drawable", n))
        for t, body in (("anim", '<alpha xmlns:android="%s" android:duration="200"\n    android:fromAlpha="1.0" android:toAlpha="1.0" />\n'),
                        ("animator", '<objectAnimator xmlns:android="%s"\n    android:duration="200" android:propertyName="alpha" '
                                     'android:valueFrom="1" android:valueTo="1" />\n'),
                        ("interpolator", '<linearInterpolator xmlns:android="%s" />\n')):
            for n in sorted(want[t] - {n for t2, n in defined if t2 == t}):
                write(os.path.join(res, t, n + ".xml"), H + body % ANDROID)
                defined.add((t, n))
        for n in sorted(want["layout"] - {n for t, n in defined if t == "layout"}):
            write(os.path.join(res, "layout", n + ".xml"), library_layout(artifact, n, platform, own) or (
                H + '<LinearLayout xmlns:android="%s"\n    android:layout_width="match_parent"\n'
                '    android:layout_height="match_parent"\n    android:orientation="vertical" />\n' % ANDROID))
            defined.add(("layout", n))


def word_less(code, files, src, views, bound):
    """A generated button whose code gives it no text or picture (and whose R.id only lookups, comparisons and
    binding maps use) gets its id's words as its text (app:text for CompatButton, which reads its own attribute):
    (layout, id) -> word."""
    texts = TextSets(code)
    spans = collections.defaultdict(list)  # file -> spans of the lookups
    for path, text in code.texts.items():
        for pat in (LOOKUP, BINDING):
            spans[path] += [(m.start(), m.end()) for m in pat.finditer(text)]
    loose = collections.defaultdict(list)  # id -> places that hand R.id.x to something other than a lookup
    for path, text in code.texts.items():
        for m in re.finditer(r"(?<![\w$])(?:[\w.]*\.)?R[.$]id\.(\w+)", text):
            if any(a <= m.start() < b for a, b in spans[path]) or \
                    re.search(r"(?:\bcase\s+|[=!]=\s*|\bid\s*=\s*|\bput\s*\(\s*|\bsetId\s*\(\s*|getResourceName\s*\(\s*|isDoubleClick\s*\(\s*)$",
                              text[max(0, m.start() - 30):m.start()]) or \
                    re.match(r"\s*(?:[=!]=|->|,\s*(?:[\w.]*\.)?R[.$]id\.\w+\s*(?:,|->))", text[m.end():m.end() + 80]):
                continue
            loose[m.group(1)].append(os.path.basename(path))
    bnames = collections.defaultdict(set)
    for lay, f in mapped_bindings(files, src):
        e = re.search(r"\bclass\s+(\w+)\s+extends\s+(\w+)", open(f, encoding="utf-8", errors="replace").read()) \
            if os.path.exists(f) else None
        bnames[lay] |= set(e.groups()) if e else set()

    def given(lay, vid, n):
        if loose.get(vid):
            return "R.id handed on in " + loose[vid][0]
        if not n.uses and lay not in bound:
            return "no lookup"
        for p, st, en, var in n.uses:
            r = st is not None and texts.expr(p, st, en, 0, set()) or var and texts.var(p, en, var, 0, set())
            if r:
                return r
        names = bnames[lay] | {"".join(w.capitalize() for w in lay.split("_")) + "Binding"}
        camel = re.sub(r"_(\w)", lambda x: x.group(1).upper(), vid)
        fields = {camel} | {f for f, i in binding_fields.get(lay, {}).items() if i == vid}
        for path, text in texts.alltexts:
            # a binding's field: wherever a binding's field of its name is read (binding.a.b), and also unqualified
            # (with(binding) { .. }) in the files that name the binding
            own = any(b in text for b in names)
            for f in fields:
                if "." + f not in text and not (own and f in text):
                    continue
                for m in re.finditer(r"(?<![\w$])%s(?![\w$(])" % re.escape(f), text):
                    if declared(text, m.start(), m.end(), path.endswith(".kt")) or \
                            re.search(r"\bR[.$]\w+\.\s*$", text[max(0, m.start() - 30):m.start()]) or \
                            not own and not re.search(r"\.\s*$", text[max(0, m.start() - 5):m.start()]):
                        continue
                    q = re.search(r"(\w+)\s*(?:!!|\?)?\.\s*$", text[max(0, m.start() - 80):m.start()])
                    if f != camel and not own and q and not binding_typed(q.group(1), names, path, text):
                        continue  # a base binding class's field of another binding
                    r = texts.expr(path, chain_start(text, m.start()), m.end(), 0, set())
                    if r:
                        return r
        return None

    def binding_typed(q, names, path, text):
        """q (a binding variable or field) is, or may be, of one of the binding classes names."""
        t = var_type(text, q) or next((var_type(t2, q) for _, t2 in texts.alltexts if re.search(
            r"\b[A-Z][\w.]*\s+%s\s*[;=,)]|\bva[lr]\s+%s\s*:" % (q, q), t2)), None)
        return t is None or t.split(".")[-1] in names

    out = {}
    for lay in sorted(set(views) | set(bound)):
        v = views[lay]

        def walk(kids):
            for i, x in kids.items():
                yield i, x
                yield from walk(x.kids)
        slots = {vid: c for _, c, vid, inc, _ in bound.get(lay, ("", []))[1] if vid and not inc}
        for vid, c in slots.items():
            if vid not in v and button_class(c, code):
                v[vid] = Node()
                v[vid].cls = c
        for vid, n in list(walk(v)):
            cls = n.cls if n.cls not in ("View", "ViewGroup") or vid not in slots else slots[vid]
            if n.kids or n.include or n.stub or vid.startswith("android:") or not button_class(cls, code):
                continue
            r = given(lay, vid, n)
            if not r:
                out[(lay, vid)] = id_word(vid)
                if cls.split(".")[-1] == "CompatButton":  # it reads its word from its own attribute
                    n.attrs.update({"xmlns:app": "http://schemas.android.com/apk/res-auto", "app:text": id_word(vid)})
                else:
                    n.attrs["android:text"] = id_word(vid)
    return out


def main():
    module = sys.argv[1]
    src = os.path.join(ROOT, module, "src/main/java")
    res = os.path.join(ROOT, module, "src/main/res")
    files, rfiles = module_files(module)
    s = scan(files)
    # the data binding runtime keys each bound view by its library's R.id.dataBinding: aapt makes that R too
    if any("extends ViewDataBinding" in open(f, encoding="utf-8", errors="replace").read() for f in files):
        s.refs["id"].add("dataBinding")
        s.packages.add("androidx.databinding.library")
    # an androidx screen's setContentView and each fragment's view key their owners (lifecycle, view model
    # store, saved state, back dispatcher, fragment) by those libraries' R ids, and ViewCompat keys its listeners by
    # androidx.core's tag ids: aapt makes those R classes too, or the first screen that sets its content fails
    lib_ids = {"androidx.activity": ["report_drawn", "view_tree_on_back_pressed_dispatcher_owner"],
               "androidx.fragment": ["fragment_container_view_tag", "special_effects_controller_view_tag",
                                     "visible_removing_fragment_view_tag"],
               "androidx.lifecycle.runtime": ["view_tree_lifecycle_owner"],
               "androidx.lifecycle.viewmodel": ["view_tree_view_model_store_owner"],
               "androidx.savedstate": ["view_tree_saved_state_registry_owner"],
               "androidx.core": ["accessibility_action_clickable_span", "tag_accessibility_actions",
                                 "tag_accessibility_clickable_spans", "tag_accessibility_heading",
                                 "tag_accessibility_pane_title", "tag_on_apply_window_listener",
                                 "tag_on_receive_content_listener", "tag_on_receive_content_mime_types",
                                 "tag_screen_reader_focusable", "tag_state_description", "tag_transition_group",
                                 "tag_unhandled_key_event_manager", "tag_unhandled_key_listeners",
                                 "tag_window_insets_animation_callback"]
                                + ["accessibility_custom_action_%d" % i for i in range(32)]}
    if any(re.search(r"import androidx\.(fragment\.app|appcompat\.app)\.", open(f, encoding="utf-8", errors="replace").read())
           for f in files):
        for pkg, names in lib_ids.items():
            s.refs["id"].update(names)
            s.packages.add(pkg)
    ids, styleable_idx = decompiled_ids(rfiles)
    if os.path.exists(res):
        shutil.rmtree(res)
    refs = s.refs
    H = '<?xml version="1.0" encoding="utf-8"?>\n'
    defined = set()

    def values(fname, items):
        if items:
            write(os.path.join(res, "values", fname), H + "<resources>\n" + "".join(items) + "</resources>\n")

    # a key part has its kept value; an address the code reads from its resources points at this machine
    fmt_args = format_args(files)
    raw = raw_placeholder(files)
    values("strings.xml", ['    <string name="%s">%s</string>\n' % (n, KEY_PARTS[n] if n in KEY_PARTS
                                                                    else BASE_URLS[n] if n in BASE_URLS
                                                                    else "http://127.0.0.1/" if re.search(r"(^|_)url$", n, re.I)
                                                                    else esc(human(n)) + " %s" if n in raw
                                                                    else esc(human(n)) + placeholders(fmt_args.get(("string", n), 0)))
                           for n in sorted(refs["string"])])
    defined |= {("string", n) for n in refs["string"]}

    # a colour that the code sets as a text colour (also of a span), and not as a background (a tinted icon's
    # colour aside)
    uses = collections.defaultdict(set)
    for text in s.texts.values():
        for m in re.finditer(r"R[.$]color\.(\w+)", text):
            a = max(text.rfind("\n", 0, text.rfind("\n", 0, m.start())), *(text.rfind(c, 0, m.start()) for c in ";{}"))
            b = min(text.find(c, m.end()) % (len(text) + 1) for c in ";{}\n")
            st = text[a + 1:b]
            uses[m.group(1)] |= {"text" if u.lower() != "background" else "bg" for u in
                                 re.findall(r"(?i)textcolor|ForegroundColorSpan|background", st)
                                 if u.lower() != "background" or not re.search(r"(?i)tint|svg", st)}

    def colour(n):
        """What the name says (transparent, white or black, at its percent if it names one), else dark text and light
        backgrounds, so that text reads on its background and on the grey placeholder art; other colours grey."""
        if n in THEME_CHECK:
            return THEME_CHECK[n]
        l = n.lower()
        pc = re.search(r"_(\d+)_percent", l)
        alpha = "%02X" % round(int(pc.group(1)) * 255 / 100) if pc and int(pc.group(1)) <= 100 else "FF"
        return "#00000000" if "transparent" in l else "#%sFFFFFF" % alpha if "white" in l else \
            "#%s000000" % alpha if "black" in l else LIGHT if re.search(r"(^|_)bg(_|$)|background", l) else \
            DARK if re.search(r"text|txt|font|title", l) or uses[n] == {"text"} else GREY
    values("colors.xml", ['    <color name="%s">%s</color>\n' % (n, colour(n)) for n in sorted(refs["color"])])
    defined |= {("color", n) for n in refs["color"]}

    def dimen(n):
        """The size that the name gives (cs_24_dp, text_size_12sp), else a text size or a small gap."""
        l = n.lower()
        size = re.search(r"(\d+)_?(dp|dip|sp|px)(_|$)", l)
        return size.group(1) + size.group(2) if size else \
            "14sp" if ("text" in l and "size" in l) or "font" in l or "textsize" in l else "8dp"
    values("dimens.xml", [('    <item name="%s" format="float" type="dimen">0.9</item>\n' % n) if n.endswith("_alpha")
                          else '    <dimen name="%s">%s</dimen>\n' % (n, dimen(n)) for n in sorted(refs["dimen"])])
    defined |= {("dimen", n) for n in refs["dimen"]}
    values("integers.xml", ['    <integer name="%s">1</integer>\n' % n for n in sorted(refs["integer"])])
    values("bools.xml", ['    <bool name="%s">false</bool>\n' % n for n in sorted(refs["bool"])])
    values("fractions.xml", ['    <fraction name="%s">100%%</fraction>\n' % n for n in sorted(refs["fraction"])])
    defined |= {(t, n) for t in ("integer", "bool", "fraction") for n in refs[t]}
    alltext = "\n".join(s.texts.values())
    arrays = []
    spinners = spinner_items(files)
    for n in sorted(refs["array"]):
        if re.search(r"getIntArray\s*\(\s*(?:[\w.]*\.)?R[.$]array\.%s\b" % n, alltext):
            arrays.append('    <integer-array name="%s">\n        <item>0</item>\n    </integer-array>\n' % n)
        elif spinners.get(n, 1) > 1:
            arrays.append('    <string-array name="%s">\n%s    </string-array>\n' % (n, "".join(
                "        <item>%s %d</item>\n" % (esc(human(n)), i + 1) for i in range(spinners[n]))))
        else:
            arrays.append('    <string-array name="%s">\n        <item>%s</item>\n    </string-array>\n'
                          % (n, esc(human(n))))
    values("arrays.xml", arrays)
    values("plurals.xml", ['    <plurals name="%s">\n        <item quantity="one">%s</item>\n'
                           '        <item quantity="other">%s</item>\n    </plurals>\n'
                           % (n, esc(human(n)) + placeholders(fmt_args.get(("plurals", n), 0)),
                              esc(human(n)) + placeholders(fmt_args.get(("plurals", n), 0)))
                           for n in sorted(refs["plurals"])])
    defined |= {(t, n) for t in ("array", "plurals") for n in refs[t]}

    # attrs and declare-styleable: X is an array, X_y the index of attr y in it (shorter names first).
    styleables = collections.defaultdict(dict)
    names = refs["styleable"]
    for n in sorted(names, key=lambda n: (len(n), n)):
        owner = max((a for a in styleables if n.startswith(a + "_")), key=len, default=None)
        if owner is None and "_" in n and (n in styleable_idx or not any(m.startswith(n + "_") for m in names)):
            owner = n.split("_")[0]
        if owner is None:
            styleables.setdefault(n, {})
        else:
            styleables[owner][n[len(owner) + 1:]] = styleable_idx.get(n, 1000)
    attrs = set(refs["attr"])
    for st, at in styleables.items():
        attrs |= {a for a in at if not a.startswith("android_")}
    fmt = "reference|string|color|dimension|boolean|integer|float|fraction"
    # aapt numbers attrs in the order they are defined and indexes a styleable by attr number: define them
    # so that each styleable's attrs keep the indices of the first commit's R$styleable.
    after = collections.defaultdict(set)
    need = collections.Counter()
    for at in styleables.values():
        known = sorted((i, a) for a, i in at.items() if i < 1000 and not a.startswith("android_"))
        for (_, x), (_, y) in zip(known, known[1:]):
            if y not in after[x]:
                after[x].add(y)
                need[y] += 1
    import heapq
    ready = [a for a in attrs if not need[a]]
    heapq.heapify(ready)
    order = []
    while ready:
        a = heapq.heappop(ready)
        order.append(a)
        for b in after[a]:
            need[b] -= 1
            if not need[b]:
                heapq.heappush(ready, b)
    order += sorted(attrs - set(order))
    items = ['    <attr name="%s" format="%s" />\n' % (a, fmt) for a in order]
    for st in sorted(styleables):
        at = styleables[st]
        items.append('    <declare-styleable name="%s">\n' % st)
        for a in sorted(at, key=lambda a: (at[a], a)):
            items.append('        <attr name="%s" />\n' % ("android:" + a[8:] if a.startswith("android_") else a))
        items.append('    </declare-styleable>\n')
    values("attrs.xml", items)
    defined |= {("attr", a) for a in attrs}

    # a widget's default style whose values its code can't do without: the blur pattern's divider (drawn and
    # measured under the header and above the bottom bar) comes from its default style's hnBlurDivider
    style_items = {"Widget_Magic_HnBlurBasePattern": {"hnBlurDivider": "@drawable/hn_blur_divider"}}
    styles = []
    for n in sorted(refs["style"]):
        items = {a: v for a, v in style_items.get(n, {}).items() if a in attrs}
        if items:
            styles.append('    <style name="%s" parent="">\n%s    </style>\n' % (n, "".join(
                '        <item name="%s">%s</item>\n' % (a, v) for a, v in sorted(items.items()))))
            if "hn_blur_divider" in items.get("hnBlurDivider", ""):
                write(os.path.join(res, "drawable", "hn_blur_divider.xml"), H + (
                    '<shape xmlns:android="%s" android:shape="rectangle">\n    <solid android:color="%s" />\n'
                    '    <size android:height="1dp" />\n</shape>\n' % (ANDROID, GREY)))
                defined.add(("drawable", "hn_blur_divider"))
        else:
            styles.append('    <style name="%s" parent="" />\n' % n)
    values("styles.xml", styles)
    defined |= {("style", n) for n in refs["style"]}

    # layouts
    bound = data_bindings(files, src)
    views, roots, stubs, code = layouts_views(s, src, files, bound)
    word_less(code, files, src, views, bound)

    def walk(kids):
        for i, n in kids.items():
            yield i, n
            yield from walk(n.kids)
    for v in list(views.values()):
        for i, n in walk(v):
            if n.cls == "ViewStub" and not n.stub:  # a stub the code inflates gets a layout to inflate
                n.stub = "stub_" + i
                views.setdefault(n.stub, {})
    refs["layout"] |= {n.include for v in views.values() for _, n in walk(v) if n.include}
    refs["layout"] |= {n.stub for v in list(views.values()) for _, n in walk(v) if n.stub}
    for n in sorted(refs["layout"]):
        v = views.get(n, {})
        if n in bound:
            root, slots = bound[n]
            # a slot that other code takes as a class of its own gets that class
            slots = [(i, v[vid].cls if vid in v and v[vid].cls not in ("View", "ViewGroup") and
                      (c in ("View", "ViewGroup") or c.split(".")[-1] in WIDGETS) else c, vid, lay, cont)
                     for i, c, vid, lay, cont in slots]
            write(os.path.join(res, "layout", n + ".xml"), binding_layout(n, root, slots, v))
            # ids that other code looks up in a bound layout and its binding does not map: kept as plain views
            extra = [(i, x) for i, x in sorted(v.items()) if i not in {sl[2] for sl in slots}]
            if extra:
                lp = os.path.join(res, "layout", n + ".xml")
                xml = open(lp, encoding="utf-8").read()
                cut = xml.rfind("    </LinearLayout>\n</") if one_child(root) else xml.rstrip().rfind("</")
                if cut > 0:
                    write(lp, xml[:cut] + "".join(view_xml(i, x, 4, "LinearLayout" if one_child(root) else root)
                                                  for i, x in extra) + xml[cut:])
            continue
        root = roots.get(n, "LinearLayout").replace("ViewGroup", "FrameLayout")
        if v and root in WIDGETS and root not in LAYOUTS:
            root = "LinearLayout"  # the code finds views in it: a view group
        body = "".join(view_xml(i, x, 8 if one_child(root) else 4, "LinearLayout" if one_child(root) else root)
                       for i, x in sorted(v.items()))
        if v and one_child(root):
            body = ('    <LinearLayout\n        android:layout_width="match_parent"\n'
                    '        android:layout_height="wrap_content"\n        android:orientation="vertical">\n'
                    + body + "    </LinearLayout>\n")
        orient = '\n    android:orientation="vertical"' if vertical(root) else ""
        write(os.path.join(res, "layout", n + ".xml"),
              H + '<%s xmlns:android="%s"\n    android:layout_width="match_parent"\n'
                  '    android:layout_height="match_parent"%s%s\n' % (root, ANDROID, orient, ">" if body else " />")
              + (body + "</%s>\n" % root if body else ""))
    # layouts whose views must nest (a view group that expects its own child types): written by hand in tools/res/layout
    hand = os.path.join(os.path.dirname(os.path.abspath(__file__)), "layout")
    for f in sorted(os.listdir(hand)) if os.path.isdir(hand) else []:
        if f[:-4] in refs["layout"]:
            shutil.copy(os.path.join(hand, f), os.path.join(res, "layout", f))
    # xml files that only the manifest names (a file provider's paths), written by hand in tools/res/xml
    xdir = os.path.join(os.path.dirname(os.path.abspath(__file__)), "xml", module)
    for f in sorted(os.listdir(xdir)) if os.path.isdir(xdir) else []:
        os.makedirs(os.path.join(res, "xml"), exist_ok=True)
        shutil.copy(os.path.join(xdir, f), os.path.join(res, "xml", f))
    defined |= {("layout", n) for n in refs["layout"]}
    values("ids.xml", ['    <item type="id" name="%s" />\n' % n for n in sorted(refs["id"])])
    defined |= {("id", n) for n in refs["id"]}

    # art and other files
    shape = H + ('<shape xmlns:android="%s" android:shape="rectangle">\n    <solid android:color="%s" />\n'
                 '    <size android:width="24dp" android:height="24dp" />\n</shape>\n' % (ANDROID, GREY))
    frames = H + ('<animation-list xmlns:android="%s" android:oneshot="false">\n    <item android:duration="200">\n'
                  '        <shape android:shape="rectangle">\n            <solid android:color="%s" />\n'
                  '            <size android:width="24dp" android:height="24dp" />\n        </shape>\n    </item>\n'
                  '</animation-list>\n' % (ANDROID, GREY))
    anims = animated(s.texts.values())
    bitmaps = bitmap_drawables(files, s.texts)
    for n in sorted(refs["drawable"]):
        if n in anims:
            write(os.path.join(res, "drawable", n + ".xml"), frames)
        elif re.search(r"decodeResource\s*\([^;]*R[.$]drawable\.%s\b" % n, alltext) or n in bitmaps:
            os.makedirs(os.path.join(res, "drawable"), exist_ok=True)
            open(os.path.join(res, "drawable", n + ".png"), "wb").write(PNG)
        else:
            write(os.path.join(res, "drawable", n + ".xml"), shape.replace(GREY, state_colour(n)))
    for n in sorted(refs["mipmap"]):
        os.makedirs(os.path.join(res, "mipmap"), exist_ok=True)
        open(os.path.join(res, "mipmap", n + ".png"), "wb").write(PNG)
    for n in sorted(refs["anim"]):
        write(os.path.join(res, "anim", n + ".xml"), H + '<alpha xmlns:android="%s" android:duration="200"\n'
              '    android:fromAlpha="1.0" android:toAlpha="1.0" />\n' % ANDROID)
    for n in sorted(refs["animator"]):
        write(os.path.join(res, "animator", n + ".xml"), H + '<objectAnimator xmlns:android="%s"\n'
              '    android:duration="200" android:propertyName="alpha" android:valueFrom="1" android:valueTo="1" />\n'
              % ANDROID)
    for n in sorted(refs["interpolator"]):
        write(os.path.join(res, "interpolator", n + ".xml"), H + '<linearInterpolator xmlns:android="%s" />\n' % ANDROID)
    # menus: the item ids their code tells apart (getItemId() == R.id.x, case R.id.x:, findItem(R.id.x))
    items = collections.defaultdict(set)
    for text in s.texts.values():
        mrefs = [(m.start(), m.group(1)) for m in re.finditer(r"R[.$]menu\.(\w+)", text)]
        if not mrefs:
            continue
        for m in re.finditer(r"(?:getItemId\(\)\s*==\s*|\bcase\s+|findItem\s*\(\s*)(?:[\w.]*\.)?R[.$]id\.(\w+)", text):
            before = [n for p, n in mrefs if p <= m.start()]
            items[before[-1] if before else mrefs[0][1]].add(m.group(1))
    for n in sorted(refs["menu"]):
        body = "".join('    <item\n        android:id="@+id/%s"\n        android:title="%s" />\n' % (i, esc(human(i)))
                       for i in sorted(items[n]))
        write(os.path.join(res, "menu", n + ".xml"), H + '<menu xmlns:android="%s"%s' % (ANDROID, ">\n" + body +
                                                                                       "</menu>\n" if body else " />\n"))
    for n in sorted(refs["raw"]):
        write(os.path.join(res, "raw", n), human(n) + "\n")
    for n in sorted(refs["xml"]):
        write(os.path.join(res, "xml", n + ".xml"), H + '<%s />\n' % ("paths" if "path" in n else
                                                                        "network-security-config" if "network" in n
                                                                        else "PreferenceScreen"))
    for t in ("drawable", "mipmap", "anim", "animator", "interpolator", "menu", "raw", "xml"):
        defined |= {(t, n) for n in refs[t]}

    library_r(res, s, defined)
    pub = ['    <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, ids[(t, n)])
           for (t, n) in sorted(defined, key=lambda k: ids.get(k, 0)) if (t, n) in ids]
    values("public.xml", pub)
    pk = sorted(p for p in s.packages if p) or [re.search(r'package="([\w.]+)"', open(os.path.join(
        ROOT, module, "src/main/AndroidManifest.xml")).read()).group(1)]
    write(os.path.join(ROOT, "tools/res", module + ".packages"), ":".join(pk) + "\n")
    print("%s: %d resources (%d with the first commit's ids), %d R packages, %d layouts with views, %d bound"
          % (module, len(defined), len(pub), len(pk), sum(1 for n in refs["layout"] if views.get(n)),
             sum(1 for n in refs["layout"] if n in bound)))


if __name__ == "__main__":
    main()
