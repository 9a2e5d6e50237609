import sys,re
pom=open('pom.xml').read()
block=open(sys.argv[1]).read()
start=pom.index('<!-- BEGIN androidx pins')
end=pom.index('<!-- END androidx pins -->')
pom=pom[:start]+'<!-- BEGIN androidx pins (tools/highest-versions.py) -->\n'+'\n'.join(l for l in block.splitlines() if not l.startswith('<!--'))+'\n      '+pom[end:]
open('pom.xml','w').write(pom)
