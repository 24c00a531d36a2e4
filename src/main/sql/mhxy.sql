-- The bundled database mhxy.s3db, made from this file by sqlite3 when the app is built.
--
-- Only the artifact table holds figures that the app's code gives (Sartifact07.upgradeExp), and
-- xl follows the rule of Rpractice03's own input check. Every other figure and text here is a
-- stand-in for the game's own tables, made from the plain rule written above its table.
-- Rows go in ascending key order: the screens read the first row of an "a or b" query as the
-- current level and the second as the target.

-- The app's versionCode: MultiScreenActivity replaces a copy whose version differs.
CREATE TABLE version (version INTEGER);
INSERT INTO version VALUES (1);

-- Practice ranks 0-25; the step from rank c to c+1 is ((c+1)^2 + 3(c+1) + 11) * 10.
CREATE TABLE xl (xlrank INTEGER PRIMARY KEY, xlexp INTEGER);
WITH RECURSIVE r(c, e) AS (SELECT 0, 0 UNION ALL
    SELECT c + 1, e + ((c + 1) * (c + 1) + 3 * (c + 1) + 11) * 10 FROM r WHERE c < 25)
INSERT INTO xl SELECT c, e FROM r;

-- Stand-in: cumulative skill costs of reaching rank r (0-180): smexp 20r^3, smmon 50r^3,
-- bpexp1 10r^3, bpmon1 30r^3.
CREATE TABLE role (rank INTEGER PRIMARY KEY, smexp INTEGER, smmon INTEGER, bpexp1 INTEGER, bpmon1 INTEGER);
WITH RECURSIVE r(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM r WHERE n < 180)
INSERT INTO role SELECT n, 20 * n * n * n, 50 * n * n * n, 10 * n * n * n, 30 * n * n * n FROM r;

-- Stand-in: at character rank r (0-175), experience 1000(r+1)^2 and money 200(r+1)^2 to level
-- up, and task experience 300(r+1)^2.
CREATE TABLE rw (rank INTEGER PRIMARY KEY, smexp INTEGER, smmon INTEGER, rwl INTEGER);
WITH RECURSIVE r(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM r WHERE n < 175)
INSERT INTO rw SELECT n, 1000 * (n + 1) * (n + 1), 200 * (n + 1) * (n + 1), 300 * (n + 1) * (n + 1) FROM r;

-- Elixir counts 0-60. Stand-in: cumulative experience 500000n(n+1) and money 100000n(n+1).
-- nrank is the lowest character level that may hold n by the caps of Selixir08.formatMaxCount:
-- up to 7 at 69, 11 at 89, 17 at 109, 26 at 129, then 26 + 2(rank - 154) at rank.
CREATE TABLE qyd (qyd INTEGER PRIMARY KEY, qydexp INTEGER, qydmon INTEGER, nrank INTEGER);
WITH RECURSIVE r(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM r WHERE n < 60)
INSERT INTO qyd SELECT n, 500000 * n * (n + 1), 100000 * n * (n + 1),
    CASE WHEN n <= 7 THEN 69 WHEN n <= 11 THEN 89 WHEN n <= 17 THEN 109 WHEN n <= 26 THEN 129
         ELSE 154 + (n - 26 + 1) / 2 END FROM r;

-- Artifact level L has _id L+1; each column is the cumulative upgrade experience of one grade,
-- 0 at _id 1, each next row adding Sartifact07.upgradeExp[grade][L].
CREATE TABLE artifact (_id INTEGER PRIMARY KEY, frank INTEGER, srank INTEGER, trank INTEGER, forank INTEGER);
INSERT INTO artifact VALUES
(1, 0, 0, 0, 0),
(2, 220375, 210268, 199452, 1834389),
(3, 773375, 682412, 585068, 4769501),
(4, 2128500, 1764648, 1375272, 9118004),
(5, 5012500, 4001800, 2920200, 15338900),
(6, 10409375, 8135300, 5701700, 24037525),
(7, 19560375, 15103188, 10333332, 35965549),
(8, 33964000, 26040112, 17560368, 52020976),
(9, 55376000, 42277328, 28259792, 73248144),
(10, 85809376, 65342700, 43440300, 100837725),
(11, 85809376, 96960700, 64242300, 136126725),
(12, 85809376, 139052408, 91937912, 180598484),
(13, 85809376, 193735512, 127930968, 235882676),
(14, 85809376, 193735512, 173757012, 303755309),
(15, 85809376, 193735512, 231083300, 386138725),
(16, 85809376, 193735512, 301708800, 485101600),
(17, 85809376, 193735512, 301708800, 602858944),
(18, 85809376, 193735512, 301708800, 741772101),
(19, 85809376, 193735512, 301708800, 904348749);

-- Every name of Scomponent09's sixteen lists, in their order. Stand-in: rank is (row % 3) + 1;
-- combine, location and fuction are UTF-8 blobs made from the name and rank.
CREATE TABLE component (name TEXT, rank INTEGER, combine BLOB, location BLOB, fuction BLOB);
INSERT INTO component (name) VALUES
('风卷残云'),
('万丈霞光'),
('无所畏惧'),
('回眸一笑'),
('柳暗花明'),
('飞檐走壁'),
('点石成金'),
('百步穿杨'),
('隔山打牛'),
('心随我动'),
('云随风舞'),
('暗渡陈仓'),
('化敌为友'),
('天降大任'),
('高山流水'),
('百无禁忌'),
('真元护体'),
('无懈可击'),
('望穿秋水'),
('万里横行'),
('日落西山'),
('心灵手巧'),
('无心插柳'),
('雪照云光'),
('全能'),
('药香'),
('破杀'),
('法门'),
('屠兽'),
('逐兽'),
('心印'),
('聚焦'),
('仙骨'),
('文韬武略符石'),
('十方无敌符石'),
('神兵鉴赏符石'),
('无双一击符石'),
('紫薇之术符石'),
('疾风步符石'),
('燃魂'),
('锐杀'),
('归元心法符石'),
('符之术符石'),
('霹雳咒符石'),
('磬龙灭法符石'),
('神道无念符石'),
('斜月步符石'),
('石破天惊'),
('灵压'),
('再塑'),
('佛光普照符石'),
('岐黄之术符石'),
('诵经符石'),
('金刚伏魔符石'),
('大慈大悲符石'),
('渡世步符石'),
('福泽天下'),
('弘法'),
('佛心'),
('天地无极符石'),
('啸傲符石'),
('法天象地符石'),
('气吞山河符石'),
('武神显圣符石'),
('诛魔符石'),
('九转玄功符石'),
('怒袭'),
('狂扫'),
('九龙诀符石'),
('逆鳞符石'),
('呼风唤雨符石'),
('破浪诀符石'),
('龙附符石'),
('龙腾符石'),
('游龙术符石'),
('招云'),
('腾蛟'),
('牛逼神功符石'),
('回身击符石'),
('火牛阵符石'),
('牛虱阵符石'),
('震天诀符石'),
('火云术符石'),
('裂石步符石'),
('蕴气'),
('怒焰'),
('毒经符石'),
('倾国倾城符石'),
('闭月羞花符石'),
('沉鱼落雁符石'),
('玉质冰肌符石'),
('香飘兰麝符石'),
('清歌妙舞符石'),
('凤舞九天'),
('花药'),
('花冢'),
('蛛丝阵法符石'),
('盘丝大法符石'),
('催情大法符石'),
('姊妹相随符石'),
('秋波暗送符石'),
('天外魔音符石'),
('移形换影符石'),
('网罗乾坤'),
('踏网'),
('艳妆'),
('灵性符石'),
('五行扭转符石'),
('金刚经符石'),
('五行学说符石'),
('护法金刚符石'),
('观音咒符石'),
('莲花宝座符石'),
('行云流水'),
('法诀'),
('莲佑'),
('天人庇护符石'),
('神木恩泽符石'),
('驭灵咒符石'),
('瞬息万变符石'),
('万物轮转符石'),
('巫咒符石'),
('万灵诸念符石'),
('秋风'),
('云击'),
('魔兽神功符石'),
('魔兽反嗜符石'),
('生死搏符石'),
('阴阳二气诀符石'),
('狂兽诀符石'),
('训兽诀符石'),
('大鹏展翅符石'),
('威压'),
('索命'),
('天罡气符石'),
('傲世诀符石'),
('乾坤塔符石'),
('宁气诀符石'),
('混天术符石'),
('清明自在符石'),
('云霄步符石'),
('天雷地火'),
('天威'),
('凝力'),
('秘影迷踪符石'),
('混元神功符石'),
('鬼蛊灵蕴符石'),
('阴风绝章符石'),
('地冥妙法符石'),
('燃灯灵宝符石'),
('枯骨心法符石'),
('销魂噬骨符石'),
('山甲'),
('灵决'),
('周易学符石'),
('明性修身符石'),
('乾坤袖符石'),
('潇湘仙雨符石'),
('修仙术符石'),
('混元道果符石'),
('七星遁符石'),
('烟雨飘摇'),
('云步'),
('清风'),
('灵通术符石'),
('拘魂诀符石'),
('幽冥术符石'),
('尸腐恶符石'),
('六道轮回符石'),
('九幽阴魂符石'),
('无常步符石'),
('索命无常'),
('魂附'),
('毒附');
UPDATE component SET rank = rowid % 3 + 1;
UPDATE component SET combine = CAST(name || '由三块' || rank || '级碎石合成' AS BLOB),
    location = CAST('镶嵌于' || rank || '级以上装备' AS BLOB),
    fuction = CAST(name || '：提升角色属性' AS BLOB);

-- Quiz questions: plain general knowledge, one right answer and three wrong ones each.
CREATE TABLE sat (_id INTEGER PRIMARY KEY, question TEXT, answer TEXT, mix1 TEXT, mix2 TEXT, mix3 TEXT);
INSERT INTO sat VALUES
(1, '一年有几个月？', '十二个', '十个', '十一个', '十三个'),
(2, '一周有几天？', '七天', '五天', '六天', '八天'),
(3, '太阳从哪个方向升起？', '东方', '西方', '南方', '北方'),
(4, '水在标准大气压下多少摄氏度沸腾？', '100度', '50度', '80度', '120度'),
(5, '地球绕着哪个天体公转？', '太阳', '月亮', '火星', '木星'),
(6, '一天有多少小时？', '24小时', '12小时', '20小时', '36小时');
