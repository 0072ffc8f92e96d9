-- Makes zodiacmsg.db: sqlite3 src/main/assets/zodiacmsg.db < src/main/assets/zodiacmsg.sql
-- Each sign's element (fire, earth, air, water: id - 1 mod 4) decides a pair's message and base percentage.
CREATE TABLE sign(id INTEGER PRIMARY KEY, signname TEXT NOT NULL);
INSERT INTO sign(signname) VALUES ('Aries'), ('Taurus'), ('Gemini'), ('Cancer'), ('Leo'), ('Virgo'),
  ('Libra'), ('Scorpio'), ('Sagittarius'), ('Capricorn'), ('Aquarius'), ('Pisces');

CREATE TABLE signidselection(id INTEGER PRIMARY KEY, fselection INTEGER NOT NULL, sselection INTEGER NOT NULL);
INSERT INTO signidselection(fselection, sselection) SELECT f.id, s.id FROM sign f, sign s ORDER BY f.id, s.id;

-- elements: 0 fire, 1 earth, 2 air, 3 water; first <= second
CREATE TEMP TABLE bond(first INTEGER, second INTEGER, base INTEGER, text TEXT);
INSERT INTO bond VALUES
  (0, 0, 90, 'burn with the same fire: bold, playful and full of passion, as long as two strong wills take turns.'),
  (1, 1, 85, 'build a steady, loyal love on shared values and patience.'),
  (2, 2, 88, 'never run out of ideas and laughter, and keep each other curious.'),
  (3, 3, 92, 'understand each other''s feelings without words: a deep and caring bond.'),
  (0, 1, 55, 'pull in different directions: one wants adventure, the other security, so they need patience.'),
  (0, 2, 87, 'are a lively match: air feeds fire, and together they are bright and restless.'),
  (0, 3, 50, 'are steam and spark: intense, but sharp words can hurt tender feelings.'),
  (1, 2, 52, 'see life differently: one plans, the other dreams, and both must learn to listen.'),
  (1, 3, 89, 'are a nurturing match: earth gives shelter and water gives tenderness.'),
  (2, 3, 58, 'speak different languages of love: reason meets emotion, and kindness bridges the gap.');

CREATE TABLE messages(id INTEGER PRIMARY KEY, message TEXT NOT NULL, percentage TEXT NOT NULL);
INSERT INTO messages(id, message, percentage)
SELECT p.id, f.signname || ' and ' || s.signname || ' ' || b.text, (b.base + (p.fselection * 3 + p.sselection) % 7) || '%'
FROM signidselection p
JOIN sign f ON f.id = p.fselection
JOIN sign s ON s.id = p.sselection
JOIN bond b ON b.first = min((f.id - 1) % 4, (s.id - 1) % 4) AND b.second = max((f.id - 1) % 4, (s.id - 1) % 4);
