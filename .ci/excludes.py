#!/usr/bin/env python3
"""Finds the main sources that compile: runs javac over src/main/java, leaves out
each file that reports an error, and repeats until the rest compiles. Writes the
result as compiler excludes into pom.xml (between the EXCLUDES markers) and counts
them per folder in README.md (between the LEFT-OUT markers).

Usage: python3 .ci/excludes.py [--check]   (--check prints the list, writes nothing)
Needs the dependencies in target/deps (mvn dependency:copy-dependencies -DoutputDirectory=target/deps).
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
STUBS = os.path.join(ROOT, "stubs")
GEN = os.path.join(ROOT, "target", "generated-sources")
ERR = re.compile(r"^(/[^:]+\.java):\d+: error:", re.M)


def sources():
    return sorted(glob.glob(SRC + "/**/*.java", recursive=True) + glob.glob(STUBS + "/**/*.java", recursive=True))


def relative(f):
    for root in (STUBS, GEN):
        if f.startswith(root + "/"):
            return os.path.relpath(f, root).split("/", 1)[1] if root == GEN else os.path.relpath(f, root)
    return os.path.relpath(f, SRC)


def main():
    deps = ":".join(glob.glob(os.path.join(ROOT, "target", "deps", "*.jar")))
    lombok = [j for j in deps.split(":") if "lombok" in j]
    generated = sorted(glob.glob(GEN + "/**/*.java", recursive=True))
    left_out = set()
    out = tempfile.mkdtemp()
    while True:
        files = [f for f in sources() + generated if f not in left_out]
        with open(os.path.join(out, "files"), "w") as fh:
            fh.write("\n".join(files))
        run = subprocess.run(["javac", "-J-Xmx2g", "--release", "17", "-nowarn", "-encoding", "UTF-8",
                              "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-implicit:none",
                              "-cp", deps, "-processorpath", ":".join(lombok), "-d", os.path.join(out, "classes"),
                              "@" + os.path.join(out, "files")], capture_output=True, text=True)
        bad = set(ERR.findall(run.stdout + run.stderr))
        if run.returncode == 0:
            break
        if not bad:
            sys.exit("javac failed without a file error:\n" + (run.stdout + run.stderr)[-3000:])
        print("%d files with errors, %d left out so far" % (len(bad), len(left_out | bad)), file=sys.stderr)
        left_out |= bad
    rel = sorted(relative(f) for f in left_out)
    # a folder left out whole is written as one pattern
    lines, whole = [], set()
    for d in sorted(set(os.path.dirname(r) for r in rel)):
        if d != "unnamed" and all(relative(f) in rel for f in glob.glob(os.path.join(SRC, d, "*.java"))):
            whole.add(d)
            lines.append(d + "/*.java")
    lines += [r for r in rel if os.path.dirname(r) not in whole]
    print("%d of %d files compile" % (len(sources()) - len(rel), len(sources())), file=sys.stderr)
    if "--check" in sys.argv:
        print("\n".join(lines))
        return
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    body = "".join("            <exclude>%s</exclude>\n" % l for l in lines)
    pom = re.sub(r"(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)", lambda m: m.group(1) + body.rstrip("\n") + m.group(2), pom, flags=re.S)
    open(os.path.join(ROOT, "pom.xml"), "w").write(pom)
    # the README names each folder with files left out, and how many
    counts = {}
    for r in rel:
        counts[os.path.dirname(r)] = counts.get(os.path.dirname(r), 0) + 1
    table = "".join("| `%s` | %d of %d |\n" % (d, n, len(glob.glob(os.path.join(SRC, d, "*.java"))))
                    for d, n in sorted(counts.items()))
    readme = open(os.path.join(ROOT, "README.md")).read()
    readme = re.sub(r"(<!-- LEFT-OUT-BEGIN -->\n).*?(<!-- LEFT-OUT-END -->)",
                    lambda m: m.group(1) + "| folder | files left out |\n| --- | --- |\n" + table + m.group(2), readme, flags=re.S)
    open(os.path.join(ROOT, "README.md"), "w").write(readme)


if __name__ == "__main__":
    main()
