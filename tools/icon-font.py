#!/usr/bin/env python3
# Writes src/main/res/font/eventx_icons.ttf, the placeholder for the icon font that the app's tab bar and
# menus name by private-use code (U+E600-U+E8FF): each code draws one plain solid disc.
# Needs fontTools (Debian: python3-fonttools). Usage: tools/icon-font.py [OUT]
import math
import sys

from fontTools.fontBuilder import FontBuilder
from fontTools.pens.ttGlyphPen import TTGlyphPen

out = sys.argv[1] if len(sys.argv) > 1 else "src/main/res/font/eventx_icons.ttf"
em, cx, cy, r = 1000, 500, 300, 380

pen = TTGlyphPen(None)
# a contour of off-curve points only: eight quadratic arcs round the disc
k = r / math.cos(math.pi / 8)
pen.qCurveTo(*[(round(cx + k * math.cos(math.pi / 8 * (2 * i + 1))), round(cy + k * math.sin(math.pi / 8 * (2 * i + 1))))
               for i in range(8)], None)
pen.closePath()
disc = pen.glyph()

fb = FontBuilder(em, isTTF=True)
fb.setupGlyphOrder([".notdef", "disc"])
fb.setupCharacterMap({code: "disc" for code in range(0xE600, 0xE900)})
fb.setupGlyf({".notdef": TTGlyphPen(None).glyph(), "disc": disc})
fb.setupHorizontalMetrics({".notdef": (em, 0), "disc": (em, cx - r)})
fb.setupHorizontalHeader(ascent=800, descent=-200)
fb.setupNameTable({"familyName": "EventX Icons", "styleName": "Regular"})
fb.setupOS2(sTypoAscender=800, sTypoDescender=-200, usWinAscent=800, usWinDescent=200)
fb.setupPost()
fb.save(out)
