-- Seed data of accounts, payments, orders, coupons and VIP memberships (ids 400-499), loaded after seed.sql. One statement a line. Unix times: 1704067200 is 2024-01-01, 2145916800 is 2038-01-01.
-- Users of the user API stand-in: 401 has a VIP membership in force, 402 and 403 orders of the legacy tables, 404 is not activated, 405 is for the paid tests, 406 has a VIP membership in force. fhCoin is in fen.
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (401, 'payer401', '付费读者1', 1520, 'secret401', 'payer401@example.com', 1);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (402, 'payer402', '付费读者2', 1000, 'secret402', 'payer402@example.com', 1);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (403, 'payer403', '付费读者3', 1000, 'secret403', 'payer403@example.com', 1);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (404, 'payer404', '付费读者4', 0, 'secret404', 'payer404@example.com', 0);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (405, 'payer405', '付费读者5', 1000, 'secret405', 'payer405@example.com', 1);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (406, 'payer406', '付费读者6', 0, 'secret406', 'payer406@example.com', 1);
-- Accounts of the legacy tables (method version 1): the id is the user's, the amount in yuan.
INSERT INTO Account (id, amount) VALUES (401, 7.5);
INSERT INTO Account (id, amount) VALUES (402, 20);
INSERT INTO Account (id, amount) VALUES (403, 3);
-- Things to order in the legacy tables (unpublished, so no list shows them): a comic whose first chapter is free and the others cost 2 yuan, a magazine of 6 yuan, a visual.
INSERT INTO Article (id, menuId, title, price, priceChapter, freeChapter, isfree, isOver, recommend, publish) VALUES (401, 2, '付费漫画', 0, 2, 1, FALSE, FALSE, FALSE, FALSE);
INSERT INTO Article (id, menuId, title, price, priceChapter, freeChapter, isfree, isOver, recommend, publish) VALUES (402, 1, '付费杂志', 6, 0, 0, FALSE, FALSE, FALSE, FALSE);
INSERT INTO Chapter (id, articleId, menuId, title, vol, countPage, publish) VALUES (401, 401, 2, '第1话', 1, 1, TRUE);
INSERT INTO Chapter (id, articleId, menuId, title, vol, countPage, publish) VALUES (402, 401, 2, '第2话', 2, 1, TRUE);
INSERT INTO Chapter (id, articleId, menuId, title, vol, countPage, publish) VALUES (403, 401, 2, '第3话', 3, 1, TRUE);
INSERT INTO Detail (id, menuId, title, isfree, publish) VALUES (401, 3, '付费视觉', FALSE, FALSE);
-- Orders of user 402: chapter 402 paid (status 1), the magazine not yet.
INSERT INTO "Order" (id, userId, menuId, type, price, status, createtime) VALUES (401, 402, 2, 2, 2, 1, '2024-02-01 10:00:00');
INSERT INTO "Order" (id, userId, menuId, type, price, status, createtime) VALUES (402, 402, 1, 1, 6, 0, '2024-03-01 10:00:00');
INSERT INTO OrderProduct (id, orderId, userId, type, articleId, chapterId, title, status, createtime) VALUES (401, 401, 402, 2, 401, 402, '付费漫画 第2话', 1, '2024-02-01 10:00:00');
INSERT INTO OrderProduct (id, orderId, userId, type, articleId, title, status, createtime) VALUES (402, 402, 402, 1, 402, '付费杂志', 0, '2024-03-01 10:00:00');
-- Payments of user 402 in the legacy tables: by Alipay (0) and by a coupon (3).
INSERT INTO PayMent (id, userId, paymentType, price, priceAmount, couponCode, status, createtime) VALUES (401, 402, 0, 10, 10, NULL, 1, '2024-01-10 10:00:00');
INSERT INTO PayMent (id, userId, paymentType, price, priceAmount, couponCode, status, createtime) VALUES (402, 402, 3, 0, 5, 'FH-OLD', 1, '2024-02-10 10:00:00');
-- Recharges of user 401 in the pay database; 403 is not paid yet.
INSERT INTO VComicUserRechargeRecordsFh (id, userId, status, rechargeTime, paymentType, price, priceAmount, couponCode) VALUES (401, 401, 1, 1706745600, 0, 10, 10, NULL);
INSERT INTO VComicUserRechargeRecordsFh (id, userId, status, rechargeTime, paymentType, price, priceAmount, couponCode) VALUES (402, 401, 1, 1709251200, 3, 0, 5, 'FH401');
INSERT INTO VComicUserRechargeRecordsFh (id, userId, status, rechargeTime, paymentType, price, priceAmount, couponCode) VALUES (403, 401, 0, 1711929600, 0, 20, 20, NULL);
-- VIP memberships of user 401: 401 (VIP, 100 pages) in force, 402 (super VIP) over. Pages taken with 401: chapter 1 of comic 1, chapter 3 of comic 2, and chapter 5 of the unpublished comic 4.
INSERT INTO VipRechargeRecord (id, userId, level, status, comicsCount, rechargeTime, completeTime, startTime, endTime) VALUES (401, 401, 1, 1, 100, 1704067200, 1704067200, 1704067200, 2145916800);
INSERT INTO VipRechargeRecord (id, userId, level, status, comicsCount, rechargeTime, completeTime, startTime, endTime) VALUES (402, 401, 2, 1, 300, 1672531200, 1672531200, 1672531200, 1675209600);
INSERT INTO VipPurchaseRecord (id, vipId, comicId, chapterId, pageCount, purchaseTime) VALUES (401, 401, 1, 1, 2, 1704153600);
INSERT INTO VipPurchaseRecord (id, vipId, comicId, chapterId, pageCount, purchaseTime) VALUES (402, 401, 2, 3, 1, 1704240000);
INSERT INTO VipPurchaseRecord (id, vipId, comicId, chapterId, pageCount, purchaseTime) VALUES (403, 401, 4, 5, 1, 1704326400);
-- The paid chapter 4 of comic 2: taken by 401 with his ended membership 402, by 406 with his membership 403 in force, bought by 402 (below).
INSERT INTO VipPurchaseRecord (id, vipId, comicId, chapterId, pageCount, purchaseTime) VALUES (404, 402, 2, 4, 1, 1672617600);
INSERT INTO VipRechargeRecord (id, userId, level, status, comicsCount, rechargeTime, completeTime, startTime, endTime) VALUES (403, 406, 1, 1, 100, 1704067200, 1704067200, 1704067200, 2145916800);
INSERT INTO VipPurchaseRecord (id, vipId, comicId, chapterId, pageCount, purchaseTime) VALUES (405, 403, 2, 4, 1, 1704153600);
-- The VIP discount factors
INSERT INTO SysConfig ("key", "value") VALUES ('vipMagazineDiscountFactor', '0.95');
INSERT INTO SysConfig ("key", "value") VALUES ('vipComicDiscountFactor', '0.80');
INSERT INTO SysConfig ("key", "value") VALUES ('superVipMagazineDiscountFactor', '0.90');
INSERT INTO SysConfig ("key", "value") VALUES ('superVipComicDiscountFactor', '0.70');
-- Coupons: 401-403 used by user 401, 404 and 405 (5 yuan) free to use (the server's and the app's tests).
INSERT INTO Coupons (couponId, code, fhCoin, ownerId, eventId, status, statistic, createTime, activeTime, expireTime) VALUES (401, 'FH401', 500, 401, 1, 1, 0, 1704067200, 1709251200, 2145916800);
INSERT INTO Coupons (couponId, code, fhCoin, ownerId, eventId, status, statistic, createTime, activeTime, expireTime) VALUES (402, 'FH402', 300, 401, 1, 1, 0, 1704067200, 1706745600, 2145916800);
INSERT INTO Coupons (couponId, code, fhCoin, ownerId, eventId, status, statistic, createTime, activeTime, expireTime) VALUES (403, 'FH403', 200, 401, 1, 1, 0, 1704067200, 1711929600, 2145916800);
INSERT INTO Coupons (couponId, code, fhCoin, ownerId, eventId, status, statistic, createTime, activeTime, expireTime) VALUES (404, 'FH404', 500, NULL, 1, 0, 0, 1704067200, NULL, 2145916800);
INSERT INTO Coupons (couponId, code, fhCoin, ownerId, eventId, status, statistic, createTime, activeTime, expireTime) VALUES (405, 'FH405', 500, NULL, 1, 0, 0, 1704067200, NULL, 2145916800);
-- Purchases in the pay database: of user 401 chapter 401 of comic 2, the magazine 3, and chapter 403 (not checked, so left out); of user 402 the paid chapter 4 of comic 2.
INSERT INTO VComicUserPurchaseRecordsFh (id, userId, contentType, contentId, creationId, status, purchaseTime) VALUES (401, 401, 0, 401, 2, 0, '2024-02-02 10:00:00');
INSERT INTO VComicUserPurchaseRecordsFh (id, userId, contentType, contentId, creationId, status, purchaseTime) VALUES (402, 401, 1, 3, 3, 0, '2024-03-02 10:00:00');
INSERT INTO VComicUserPurchaseRecordsFh (id, userId, contentType, contentId, creationId, status, purchaseTime) VALUES (403, 401, 0, 403, 2, 0, '2024-03-05 10:00:00');
INSERT INTO VComicUserPurchaseRecordsFh (id, userId, contentType, contentId, creationId, status, purchaseTime) VALUES (404, 402, 0, 4, 2, 0, '2024-02-03 10:00:00');
INSERT INTO VComicChapterFh (id, volumeId, type, name, position, pageCount) VALUES (401, 1, 0, '番外篇', 9, 1);
INSERT INTO VComicChapterPlus (chapterId, shotStatus, copyStatus, "check") VALUES (401, 0, 1, 1);
-- A chapter of comic 2 that costs 200 fen in the pay database (no list shows it)
INSERT INTO VComicChapter (id, comicId, volumeId, type, name, position, pageCount) VALUES (402, 2, 1, 0, '特别篇', 9, 1);
INSERT INTO VComicCreationChapterFh (chapterId, chargeable, price) VALUES (402, 1, 200);
-- New rows get ids after the seeded ones.
ALTER TABLE VComicUserFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Article ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Chapter ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Detail ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE "Order" ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE OrderProduct ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE PayMent ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicUserRechargeRecordsFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VipRechargeRecord ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VipPurchaseRecord ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Coupons ALTER COLUMN couponId RESTART WITH 1000;
ALTER TABLE VComicUserPurchaseRecordsFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicChapterFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicChapter ALTER COLUMN id RESTART WITH 1000;
