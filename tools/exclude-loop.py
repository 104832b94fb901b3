# Dev tool: compiles (clean) and moves every file with errors onto excluded-sources.txt, until the build compiles.
# Usage, from the project root after emptying excluded-sources.txt: python3 tools/exclude-loop.py; then python3 tools/group-excluded.py
import re, subprocess, sys, os
root=os.path.abspath(sys.argv[1] if len(sys.argv)>1 else '.')
os.chdir(root)
header=sys.argv[2] if len(sys.argv)>2 else '# not compiled yet'
import json
first={}
# The shipped copy of androidx.coordinatorlayout.R compiles, but its ids are not this build's: always out.
keep='src/main/java/androidx/coordinatorlayout/R.java'
if keep not in (open('excluded-sources.txt').read() if os.path.exists('excluded-sources.txt') else ''):
    open('excluded-sources.txt','a').write(keep+'\n')
for it in range(40):
    r=subprocess.run(['mvn','-B','-o','clean','compile'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    open(os.path.join(root,'target','exclude-loop.log'),'w').write(out)
    if r.returncode==0: print('compiles after',it,'rounds'); break
    files=set()
    for m in re.finditer(r'^\[ERROR\] (?:file://)?%s/target/build-src/([^:\[]+?)(?::\d+:\d+|:\[\d+,\d+\])(.*)$(?:\n\s*symbol:\s*(.*))?'%re.escape(root),out,re.M):
        files.add(m.group(1))
        first.setdefault(m.group(1), (it, (m.group(2).strip()+' '+(m.group(3) or '')).strip()))
    if not files:
        print(out[-3000:]); sys.exit(1)
    ex=open('excluded-sources.txt').read().split('\n') if os.path.exists('excluded-sources.txt') else []
    add=[]
    for f in sorted(files):
        for base in ('src/main/java','stubs'):
            if os.path.exists(os.path.join(base,f)):
                p=base+'/'+f
                if p not in ex: add.append(p)
    if not add: print('no new files; stuck'); print(out[-3000:]); sys.exit(1)
    with open('excluded-sources.txt','a') as fh:
        if header not in ex: fh.write(header+'\n'); ex.append(header)
        fh.write('\n'.join(add)+'\n')
    print('round',it,'excluded',len(add),flush=True)

json.dump(first,open(os.path.join(root,'target','exclude-reasons.json'),'w'),indent=0)
