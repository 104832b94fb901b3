# Dev tool: rewrites excluded-sources.txt grouped by reason, from the last tools/exclude-loop.py run.
import json, re, sys, collections, os
root=os.path.abspath(sys.argv[1] if len(sys.argv)>1 else '.')
reasons=json.load(open(os.path.join(root,'target','exclude-reasons.json')))
paths=[l.strip() for l in open(os.path.join(root,'excluded-sources.txt')) if l.strip() and not l.startswith('#')]
SDK_ONLY='SDK internals: every body is a Room, ad-SDK, Remote Config, Tasks or navigation internal (those libraries run their own); nothing in the app makes one'
fixed={
 'src/main/java/app/handlers/TaskResultForwarder.java':SDK_ONLY,
 'src/main/java/app/handlers/ConfigCacheUpdater.java':SDK_ONLY,
 'src/main/java/app/handlers/RemoteConfigFetchHandler.java':SDK_ONLY,
 'src/main/java/androidx/room/DelegatingRunnable1B.java':SDK_ONLY,
 'src/main/java/androidx/room/DelegatingRunnable1F.java':SDK_ONLY,
 'src/main/java/androidx/room/DelegatingRunnable2.java':SDK_ONLY,
 'src/main/java/androidx/room/DelegatingRunnable3B.java':SDK_ONLY,
 'src/main/java/androidx/room/DispatchRunnable2.java':SDK_ONLY,
 'src/main/java/androidx/room/DispatchRunnable3.java':SDK_ONLY,
 'src/main/java/androidx/coordinatorlayout/R.java':'a copy of androidx.coordinatorlayout.R, which aapt generates with this build\'s ids',
 'src/main/java/app/json/DisplayJsonAdapters.java':'SDK internals: the session-recording SDK\'s Moshi setup, which needs package-private com.squareup.moshi classes',
}
paths+=[p for p in fixed if p not in paths]  # out for good, whether or not they compile
groups=collections.defaultdict(list)
for p in paths:
    rel=p.split('/',3)[3] if p.startswith('src/main/java/') else p.split('/',1)[1]
    if p in fixed: groups[fixed[p]].append(p); continue
    it,msg=reasons.get(rel,(9,''))
    m=re.search(r"Unresolved reference '([^']+)'",msg) or re.search(r"class ([A-Za-z0-9_$.]+)$",msg) or re.search(r"package ([a-z0-9_.]+) does not exist",msg)
    if it==0 and m: key='missing %s'%m.group(1)
    elif it==0: key='does not compile as written: %s'%re.sub(r"'[^']*'","X",msg)[:90]
    else: key='needs files that are out of the build'
    groups[key].append(p)
out=['# First-commit files that are not in the build yet, grouped by the reason the compiler gives.',
     '# tools/sources.sh leaves these out; each later issue shrinks this list.']
for k in sorted(groups,key=lambda k:(-len(groups[k]),k)):
    out.append(''); out.append('# '+k); out+=sorted(groups[k])
open(os.path.join(root,'excluded-sources.txt'),'w').write('\n'.join(out)+'\n')
print(len(paths),'files in',len(groups),'groups')
